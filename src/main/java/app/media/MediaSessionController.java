/*
 * Holds one media session and the audio-focus handling for the app's music playback. getInstance
 * creates the single controller and the static AudioManager. The constructor posts a message so
 * that the session itself is built later on the main looper. Focus changes then pause, resume or
 * duck the current MusicPlayerManager platform, and media button events are routed to
 * MusicIntentReceiver. Until the session exists, the metadata and playback-state updates return
 * silently.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import app.music.ai.AiMusicPlatform;
import app.music.platform.MusicPlayerManager;
import app.device.ui.AppUtils;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.cvoice2.functionmusic.utils.MusicIntentReceiver;
import com.lsp.R;

/**
 * Media Session
 **/
public class MediaSessionController {

    // Message 101 sets up the media session on the main looper
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                initMediaSession();
            }
        }
    };
    /**
     * Set only inside getInstance, so a controller built directly with the constructor has no
     * AudioManager and both focus methods do nothing.
     */
    public static AudioManager audioManager;
    public PlaybackStateCompat.Builder mStateBuilder;
    public MediaSessionCompat mMediaSession;
    public Context appContext;
    public static MediaSessionController instance;

    /**
     * The first call fixes the controller and its context. Later calls return the same instance
     * and ignore their context argument.
     */
    public static MediaSessionController getInstance(Context context) {
        if (instance == null) {
            instance = new MediaSessionController(context);
            audioManager = (AudioManager) context.getSystemService((Context.AUDIO_SERVICE));
        }
        return instance;
    }


    public MediaSessionController(Context appContext) {
        this.appContext = appContext;
        // Session setup is deferred to the main looper, so right after construction mMediaSession
        // and mStateBuilder are still null.
        handler.sendEmptyMessage(101);

    }

    /**
     * true requests permanent focus for the music stream and false abandons it. Both use the same
     * focusListener, which is what ties the abandon to the earlier request.
     */
    public void setAudioFocus(boolean request) {
        if (audioManager == null) {
            return;
        }
        AppUtils.log("adjustAudioManagerListener " + request);
        if (request) {
            audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Like setAudioFocus but asks only for transient focus that allows others to duck. Its release
     * path is identical.
     */
    public void setDuckFocus(boolean request) {
        if (audioManager == null) {
            return;
        }
        AppUtils.log("adjustAudioManagerListenerMAYDUCK " + request);
        if (request) {
            audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Replaces the whole session metadata with only title and artist, so any other keys set
     * earlier are dropped.
     */
    public void updateMetadata(String title, String artist) {
        if (mMediaSession == null) {
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        mMediaSession.setMetadata(builder.build());
    }

    /**
     * Position is reported as unknown, so only the playing or paused state and the current
     * elapsedRealtime timestamp reach controllers.
     */
    public void updatePlaybackState(boolean playing) {
        if (mStateBuilder == null || mMediaSession == null) {
            return;
        }
        if (playing) {
            mStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, SystemClock.elapsedRealtime());
        } else {
            mStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, SystemClock.elapsedRealtime());
        }
        mMediaSession.setPlaybackState(mStateBuilder.build());
    }


    /**
     * On gain, volume goes back to 1, which undoes an earlier duck to 0.3, and playback restarts.
     * Both permanent and transient loss stop speech recognition, but only pause music when the
     * current platform is not an AiMusicPlatform. Other focus codes are ignored.
     */
    public void onAudioFocusChange(int focusChange) {
        Log.e("c.d.a.d.g.h", "focusChange: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                MusicPlayerManager.getInstance().platform.setVolume(1);
                MusicPlayerManager.getInstance().startMusicCommand();
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (!(MusicPlayerManager.getInstance().platform instanceof AiMusicPlatform)) {
                    MusicPlayerManager.getInstance().pauseMusicCommand();
                }
                VoicePlatformProxy.getInstance().stopSpeechRecognitionNotReleaseAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                MusicPlayerManager.getInstance().platform.setVolume(0.3f);
                break;
        }
    }

    /**
     * A single method-reference instance is kept so that request and abandon calls pass the same
     * listener object.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = this::onAudioFocusChange;

    /**
     * Runs once from the message posted by the constructor. The advertised actions are set before
     * the first playback state is built and published.
     */
    private void initMediaSession() {
        mStateBuilder = new PlaybackStateCompat.Builder();
        mStateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_FAST_FORWARD |
                        PlaybackStateCompat.ACTION_STOP);

        mMediaSession = new MediaSessionCompat(appContext, appContext.getResources().getString(R.string.app_name), null, null);
        mMediaSession.setFlags(3);

        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Every media button intent is passed to a new MusicIntentReceiver. Returning true
                // reports it as handled, so the session does not apply its own default handling.
                new MusicIntentReceiver().onReceive(appContext, mediaButtonEvent);
                return true;
            }

        });

        mMediaSession.setPlaybackState(mStateBuilder.build());
        // The session only receives media buttons and shows its state once it is active.
        mMediaSession.setActive(true);
    }
}
