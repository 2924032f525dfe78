/*
 * ExoPlayer-backed engine for BaseMusicPlayer. playUrl builds the SimpleExoPlayer on first use or
 * stops and clears it otherwise, picks a media source by the URI's inferred type, and prepares it
 * with playback held off. eventListener then moves playerState through preparing, ready, playing,
 * buffering and ended, calling handlePreparing, play, onTrackStarted, playNext or handleError of
 * the base class, so engine events reach the shared playState and status listener.
 */
package app.music.player;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.quavidex.commonlibrary.log.LogPrint;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.lsp.R;

public abstract class ExoMusicPlayer extends BaseMusicPlayer {

    public SimpleExoPlayer exoPlayer;
    // 1 idle, 2 prepare requested, 3 preparing, 4 ready, 5 playing, 6 paused, 8 ended, 11 buffering
    public int playerState = 1;
    /**
     * HTTP requests use the app name as user agent, 8000 ms connect and read timeouts, and allow
     * redirects between http and https.
     */
    public final DataSource.Factory dataSourceFactory;

    public ExoMusicPlayer(Context context) {
        super(context);
        String userAgent = Util.getUserAgent(this.context, context.getString(R.string.app_name));
        dataSourceFactory = new DefaultDataSourceFactory(this.context, null, new DefaultHttpDataSourceFactory(userAgent, 8000, 8000, true));
    }

    @Override
    public boolean isPlayerReady() {
        // False once releasePlayer sets exoPlayer to null; methods that check readiness then skip
        // the engine, and the next playUrl builds a new player.
        return null != exoPlayer;
    }

    @Override
    public boolean isPlayerPlaying() {
        LogPrint.e("isPlayerPlaying==" + playerState);
        // Only the playing state counts; buffering (11) or paused reports false.
        return playerState == 5;
    }

    @Override
    public void pausePlayer() {
        try {
            // The state changes before the call; with no player the NullPointerException is caught
            // and logged.
            playerState = 6;
            exoPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            LogPrint.i("musicPause Exception" + e.getMessage());
        }
    }

    @Override
    public void releasePlayer() {
        try {
            exoPlayer.release();
        } catch (Exception ignored) {
        }
        // Nulled even if release throws, so isPlayerReady turns false.
        exoPlayer = null;
    }

    @Override
    public long getPlayerDuration() {
        // duration of the playing ad or of the current window, -9223372036854775807L when unknown
        return exoPlayer.getDuration();
    }

    @Override
    public void startPlayer() {
        try {
            playerState = 5;
            exoPlayer.setPlayWhenReady(true);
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
        // Volume is clamped to 0..1, e.g. 1.5 plays at 1.0 and -0.2 at 0.
        exoPlayer.setVolume(Util.constrainValue(value, 0.0F, 1.0F));
    }

    @Override
    public void seekTo(int positionMs) {
        // Seeks within the window now playing, to positionMs from its start.
        exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), positionMs);
    }

    @Override
    public void playUrl(String url) {
        if (null == exoPlayer) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            // The player runs on the calling thread's looper when it has one, else on the main
            // looper.
            Looper looper = Util.getCurrentOrMainLooper();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
            exoPlayer = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).setLooper(looper).build();
        } else {
            // stop playback and drop the current source
            exoPlayer.stop(true);
            // Back to idle so the next prepare is tracked from the start.
            playerState = 1;
        }
        Uri uri = null;
        int count = 0, startIndex = 0;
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
        // The media type is inferred from the URI; 0 DASH, 1 SmoothStreaming, 2 HLS, C.TYPE_OTHER
        // progressive (3 is RTSP since ExoPlayer 2.14).
        int type = Util.inferContentType(uri, null);
        MediaSource mediaSource;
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
            case C.TYPE_OTHER:
                LogPrint.e("TYPE_OTHER");
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // Lets constant bitrate files without a seek index be seeked by estimating
                // positions from the bitrate.
                extractorsFactory.setConstantBitrateSeekingEnabled(true);
                // Progressive loads re-check whether to continue loading after each 1 MiB (1048576
                // bytes).
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                        .setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(uri);
                break;
            default:
                // Any other inferred type stops here with an exception before the player is
                // prepared.
                throw new IllegalStateException("Unsupported type: " + type);
        }
        // Playback stays held so the listener's ready branch decides whether to start, honoring
        // paused and userPaused.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.addListener(eventListener);
        // State 2 lets the listener treat the first buffering report as preparing rather than a
        // stall.
        playerState = 2;
        // prepare the player with the new source
        exoPlayer.prepare(mediaSource);
    }

    public Player.EventListener eventListener = new Player.EventListener() {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                      TrackSelectionArray trackSelections) {
            LogPrint.e("onTracksChanged: " + trackGroups.length);
            LogPrint.e("onTracksChanged: " + trackSelections.length);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            LogPrint.e("onIsPlayingChanged: " + isPlaying);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            LogPrint.e("onPositionDiscontinuity: " + reason);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            LogPrint.e("onLoadingChanged: " + isLoading);
        }

        // ExoPlayer reports 2 for buffering, 3 for ready and 4 for ended; playerState tells a
        // first load from a later stall.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            LogPrint.e("onPlayerStateChanged: playWhenReady:" + playWhenReady);
            LogPrint.e("onPlayerStateChanged: playbackState:" + playbackState);

            if (playbackState == 2) {
                // Buffering right after prepare means loading has begun, so the state moves to
                // preparing and the listener is told; any later buffering is a stall, marked 11
                // with playState 103.
                if (playerState == 2) {
                    playerState = 3;
                    handlePreparing();
                } else {
                    playerState = 11;
                    if (null != statusListener) {
                        statusListener.musicBuffering();
                        playState = 103;

                        statusListener.playerInfo(playList.get(currentIndex));
                    }
                }
            } else if (playbackState == 4) {
                // A finished track advances as a completion, so repeat mode replays it.
                playerState = 8;
                playNext(false);
            } else if (playbackState == 3) {
                // The first ready after preparing sets playState 102 and starts playback via play
                // unless either pause flag is set, which leaves the player ready (4) but held.
                if (playerState == 3) {
                    playerState = 4;
                    playState = 102;
                    if (!paused && !userPaused) {
                        play();
                    }
                } else if (playerState == 11 && playWhenReady) {
                    // After a stall, ready counts as playing again only when playback was
                    // requested; onTrackStarted refreshes duration, session and listener.
                    onTrackStarted();
                    playerState = 5;
                }
            }
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            LogPrint.e("onPlaybackSuppressionReasonChanged: " + playbackSuppressionReason);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            LogPrint.e("onPlayerError: " + error.getMessage());
            // Any engine error sets playState 106, which startMusicByUserCommand answers by
            // loading the track again.
            handleError();
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            LogPrint.e("onPlaybackParametersChanged: ");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest,
                      int reason) {
        }

        @Override
        public void onSeekProcessed() {
            LogPrint.e("onSeekProcessed: ");
        }

    };


}
