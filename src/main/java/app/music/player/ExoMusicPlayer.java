package app.music.player;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.Nullable;

import c.g.a.a.a1.j_2;
import c.g.a.a.b1.k;
import c.g.a.a.b1.r;
import c.g.a.a.b1.t;
import c.g.a.a.b1.u;
import c.g.a.a.c1.b0;
import c.g.a.a.f0;
import c.g.a.a.g0;
import c.g.a.a.h0;
import c.g.a.a.o;
import c.g.a.a.o0;
import c.g.a.a.p;
import c.g.a.a.p0;
import c.g.a.a.q0.b_2;
import c.g.a.a.s;
import c.g.a.a.w;
import c.g.a.a.y0.l;

import com.quavidex.commonlibrary.log.LogPrint;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.lsp.R;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * ExoPlayer-based player; playerState tracks its own steps, separate from playState in the base
 * class.
 */
public abstract class ExoMusicPlayer extends BaseMusicPlayer {

    public o0 exoPlayer;
    // 1 idle, 2 prepare requested, 3 preparing, 4 ready, 5 playing, 6 paused, 8 ended, 11 buffering
    public int playerState = 1;
    public final k.a_2 dataSourceFactory;

    public ExoMusicPlayer(Context context) {
        super(context);
        String userAgent = b0.a(this.context, context.getString(R.string.app_name));
        // HTTP timeouts are 8000 ms for both connecting and reading.
        dataSourceFactory = new r(this.context, null, new t(userAgent, 8000, 8000, true));
    }

    @Override
    public boolean isPlayerReady() {
        // Ready just means the player object exists; releasePlayer sets it back to null.
        return null != exoPlayer;
    }

    @Override
    public boolean isPlayerPlaying() {
        LogPrint.e("isPlayerPlaying==" + playerState);
        return playerState == 5;
    }

    @Override
    public void pausePlayer() {
        try {
            // The state is set before the call, so it reads paused even if the call throws.
            playerState = 6;
            exoPlayer.a(false);
        } catch (Exception e) {
            LogPrint.i("musicPause Exception" + e.getMessage());
        }
    }

    @Override
    public void releasePlayer() {
        try {
            exoPlayer.k();
        } catch (Exception ignored) {
        }
        // Cleared even if the release throws, so the next playUrl builds a fresh player.
        exoPlayer = null;
    }

    /**
     * Throws NullPointerException if called before playUrl created the player.
     */
    @Override
    public long getPlayerDuration() {
        exoPlayer.m();
        w playerImpl = exoPlayer.c_4;
        long duration;
        // duration of the playing ad or of the current window, -9223372036854775807L when unknown
        if (playerImpl.k()) {
            f0 playbackInfo = playerImpl.r;
            c.g.a.a.y0.t.a_2 periodId = playbackInfo.c_4;
            playbackInfo.a.a(periodId.a, playerImpl.h);
            duration = o.b(playerImpl.h.a(periodId.b, periodId.c));
        } else {
            p0 timeline = playerImpl.h();
            duration = timeline.e() ? -9223372036854775807L : o.b(timeline.a(playerImpl.i(), playerImpl.a_5).e);
        }
        return duration;
    }

    @Override
    public void startPlayer() {
        try {
            // Marked playing before the call, matching pausePlayer.
            playerState = 5;
            exoPlayer.a(true);
        } catch (Exception e) {
            LogPrint.i("startMusic Exception" + e.getMessage());
        }
    }

    @Override
    public long getPlayerPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public void setVolume(float value) {
        exoPlayer.m();
        // The volume is clamped to 0..1, and listeners are notified only when it actually changes.
        float volume = b0.a(value, 0.0F, 1.0F);
        if (exoPlayer.z != volume) {
            exoPlayer.z = volume;
            exoPlayer.l();
            for (c.g.a.a.q0.a_2 collector : (CopyOnWriteArraySet<c.g.a.a.q0.a_2>) (CopyOnWriteArraySet) exoPlayer.g) {
                collector.e();
                for (b_2 analyticsListener : collector.a_5) {
                    analyticsListener.u();
                }
            }
        }
    }

    @Override
    public void seekTo(int positionMs) {
        exoPlayer.a(exoPlayer.i(), positionMs);
    }

    @Override
    public void playUrl(String url) {
        // The player is created lazily on the first URL and reused for every track after that.
        if (null == exoPlayer) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            c.g.a.a.r renderersFactory = new c.g.a.a.r(context);
            p loadControl = new p();
            Looper looper = b0.a();
            c.g.a.a.q0.a_2.a_3 analyticsFactory = new c.g.a.a.q0.a_2.a_3();
            c.g.a.a.b1.f_2 bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
            exoPlayer = new o0(context, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsFactory, looper);
        } else {
            // stop playback and drop the current source
            exoPlayer.m();
            w playerImpl = exoPlayer.c_4;
            f0 resetInfo = playerImpl.a(true, true, 1);
            playerImpl.n++;
            playerImpl.e.g.a(6, 1, 0).sendToTarget();
            playerImpl.a(resetInfo, false, 4, 1, false);
            c.g.a.a.y0.t oldSource = exoPlayer.A;
            if (oldSource != null) {
                ((l) oldSource).a(exoPlayer.m);
                exoPlayer.m.h();
                exoPlayer.A = null;
            }
            exoPlayer.n.a();
            Collections.emptyList();
            // Back to idle so the buffering callback treats the next state 2 as preparing.
            playerState = 1;
        }
        Uri uri = null;
        int count = 0, startIndex = 0;
        // Counts occurrences of "http"; two or more means several URLs were joined, and only the
        // part before the first comma is used.
        while (url.indexOf("http", startIndex) != -1) {
            startIndex = url.indexOf("http", startIndex) + 4;
            count++;
        }
        if (count >= 2) {
            String[] s = url.split(",");
            if (null != s && s.length > 0) {
                uri = Uri.parse(s[0]);
            }
        }
        if (null == uri) {
            uri = Uri.parse(url);
        }
        // The media type is inferred from the URI; 0 DASH, 1 SmoothStreaming, 2 HLS, 3
        // progressive.
        int type = b0.a(uri, null);
        l mediaSource;
        switch (type) {
            case 0:
                LogPrint.e("TYPE_DASH");
                DashMediaSource.Factory dashDataSourceFactory =
                        new DashMediaSource.Factory(dataSourceFactory);
                mediaSource = dashDataSourceFactory.createMediaSource(uri);
                break;
            case 1:
                LogPrint.e("TYPE_SS");
                SsMediaSource.Factory ssChunkSourceFactory =
                        new SsMediaSource.Factory(dataSourceFactory);
                mediaSource = ssChunkSourceFactory.createMediaSource(uri);
                break;
            case 2:
                LogPrint.e("TYPE_HLS");
                HlsMediaSource.Factory hlsDataSourceFactory =
                        new HlsMediaSource.Factory(dataSourceFactory);
                mediaSource = hlsDataSourceFactory.createMediaSource(uri);
                break;
            case 3:
                LogPrint.e("TYPE_OTHER");
                c.g.a.a.u0.e_2 extractorsFactory = new c.g.a.a.u0.e_2();
                extractorsFactory.a(true);
                mediaSource =
                        new c.g.a.a.y0.w(uri, dataSourceFactory, extractorsFactory, new u(), null, 1024 * 1024, null);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        // Prepared without auto-play; the state-3 callback decides whether to start.
        exoPlayer.a(false);
        // The listener is added on every call, so a reused player may get it again.
        exoPlayer.a(eventListener);
        // State 2 marks that preparation was asked for, so the first buffering counts as
        // preparing.
        playerState = 2;
        // prepare the player with the new source
        exoPlayer.m();
        c.g.a.a.y0.t oldSource = exoPlayer.A;
        if (oldSource != null) {
            ((l) oldSource).a(exoPlayer.m);
            exoPlayer.m.h();
        }
        exoPlayer.A = mediaSource;
        mediaSource.b.a(exoPlayer.d, exoPlayer.m);
        int playerCommand = exoPlayer.n.b(exoPlayer.d());
        exoPlayer.a(exoPlayer.d(), playerCommand);
        w playerImpl = exoPlayer.c_4;
        f0 preparingInfo = playerImpl.a(true, true, 2);
        playerImpl.o_2 = true;
        playerImpl.n++;
        playerImpl.e.g.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
        playerImpl.a(preparingInfo, false, 4, 1, false);
    }

    public h0.b_2 eventListener = new h0.b_2() {

        @Override
        public void a(TrackGroupArray trackGroups,
                      j_2 trackSelections) {
            LogPrint.e("onTracksChanged: " + trackGroups.a);
            LogPrint.e("onTracksChanged: " + trackSelections.a);
        }

        @Override
        public void b(boolean isPlaying) {
            LogPrint.e("onIsPlayingChanged: " + isPlaying);
        }

        @Override
        public void b(int reason) {
            LogPrint.e("onPositionDiscontinuity: " + reason);
        }

        @Override
        public void a(boolean isLoading) {
            LogPrint.e("onLoadingChanged: " + isLoading);
        }

        @Override
        public void a(boolean playWhenReady, int playWhenState) {
            LogPrint.e("onPlayerStateChanged: playWhenReady:" + playWhenReady);
            LogPrint.e("onPlayerStateChanged: playbackState:" + playWhenState);

            // The first buffering after a prepare is reported as preparing; later ones as
            // buffering.
            if (playWhenState == 2) {
                if (playerState == 2) {
                    playerState = 3;
                    handlePreparing();
                } else {
                    playerState = 11;
                    if (null != statusListener) {
                        statusListener.musicBuffering();
                        // playState becomes 103 only when a listener is set.
                        playState = 103;

                        statusListener.playerInfo(playList.get(currentIndex));
                    }
                }
            } else if (playWhenState == 4) {
                // When a track ends, playback moves on as an automatic next, so mode 3 repeats the
                // track.
                playerState = 8;
                playNext(false);
            } else if (playWhenState == 3) {
                if (playerState == 3) {
                    playerState = 4;
                    playState = 102;
                    // A pause from the system or the user while preparing leaves the track ready
                    // but stopped.
                    if (!paused && !userPaused) {
                        play();
                    }
                } else if (playerState == 11 && playWhenReady) {
                    onTrackStarted();
                    playerState = 5;
                }
            }
        }

        @Override
        public void a(int repeatMode) {
            LogPrint.e("onPlaybackSuppressionReasonChanged: " + repeatMode);
        }

        @Override
        public void a(s error) {
            LogPrint.e("onPlayerError: " + error.getMessage());
            handleError();
        }

        @Override
        public void a(g0 playbackParameters) {
            LogPrint.e("onPlaybackParametersChanged: ");
        }

        @Override
        public void a(p0 timeline, @Nullable Object manifest,
                      int reason) {
        }

        @Override
        public void a() {
            LogPrint.e("onSeekProcessed: ");
        }

    };


}
