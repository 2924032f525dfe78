/*
 * Tracks whether the app holds music audio focus and drives JL_MediaPlayer on focus changes. The
 * lazily created singleton needs init with a Context before requestAudioFocus or
 * abandonAudioFocus, which use the AudioManager obtained there. On each change, focusListener
 * records the state, pauses or resumes the player, and posts a notification to every registered
 * callback through handler. isResume links loss and gain: a loss while playing sets it, and the
 * next gain clears it and plays.
 */
package com.jieli.audio.media_player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.jieli.jl_lib_set.JL_Log;

import java.util.HashSet;
import java.util.Set;

public class AudioFocusManager {
    private final static String TAG = "AudioFocusManager";
    @SuppressLint("StaticFieldLeak")
    public static volatile AudioFocusManager instance;
    /**
     * Holds the last value from requestAudioFocus or the listener's focusChange, starting as a
     * loss.
     */
    public int focusState = AudioManager.AUDIOFOCUS_LOSS;
    public AudioManager audioManager;
    public Context context;
    public boolean isResume;
    public final Set<OnAudioFocusChangeCallback> callbacks = new HashSet<>();
    /**
     * Created with the singleton, so notifications run on the looper of the thread that first
     * calls getInstance, which must have one.
     */
    public final Handler handler = new Handler();

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            synchronized (AudioFocusManager.class) {
                if (instance == null) {
                    instance = new AudioFocusManager();
                }
            }
        }
        return instance;
    }

    public void notifyAudioFocusGain() {
        // Iterates over a copy so a callback may register or unregister during dispatch without a
        // ConcurrentModificationException.
        Set<OnAudioFocusChangeCallback> set = new HashSet<>(callbacks);
        for (OnAudioFocusChangeCallback cb : set) {
            cb.onAudioFocusGain();
        }
    }

    public void notifyAudioFocusLossTransient() {
        Set<OnAudioFocusChangeCallback> set = new HashSet<>(callbacks);
        for (OnAudioFocusChangeCallback cb : set) {
            cb.onAudioFocusLossTransient();
        }
    }

    public void notifyAudioFocusLossTransientCanDuck() {
        Set<OnAudioFocusChangeCallback> set = new HashSet<>(callbacks);
        for (OnAudioFocusChangeCallback cb : set) {
            cb.onAudioFocusLossTransientCanDuck();
        }
    }

    public void notifyAudioLoss() {
        Set<OnAudioFocusChangeCallback> set = new HashSet<>(callbacks);
        for (OnAudioFocusChangeCallback cb : set) {
            cb.onAudioLoss();
        }
    }

    /**
     * Only the first Context is kept; later calls do nothing until release clears it.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public boolean isHasAudioFocus() {
        return focusState == AudioManager.AUDIOFOCUS_GAIN;
    }

    public boolean isMusicPlay() {
        return audioManager != null && audioManager.isMusicActive();
    }

    public void registerOnAudioFocusChangeCallback(OnAudioFocusChangeCallback callback) {
        if (callback != null) {
            this.callbacks.add(callback);
        }
    }

    /**
     * Also drops pending notifications queued on handler; audio focus itself is not abandoned
     * here.
     */
    public void release() {
        this.audioManager = null;
        this.context = null;
        this.callbacks.clear();
        this.handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    public void unregisterOnAudioFocusChangeCallback(OnAudioFocusChangeCallback callback) {
        if (callback != null) {
            this.callbacks.remove(callback);
        }
    }

    /**
     * Clears isResume so a pause from an earlier loss is not undone by the listener on the next
     * gain. When focus is granted, a non-normal audio mode is put back to MODE_NORMAL.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        JL_Log.d(TAG, "requestAudioFocus: " + result+"\t" + Thread.currentThread().getName());
        isResume = false;
        boolean granted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

        if (granted) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } else {
            focusState = AudioManager.AUDIOFOCUS_LOSS;
        }
        return granted;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // After release, context and audioManager are null, so late focus changes are ignored.
            if (context == null || audioManager == null) {
                return;
            }
            JL_MediaPlayer jlMediaPlayer = JL_MediaPlayer.instantiate(context);
            // Stored before the switch, so isHasAudioFocus is true only for AUDIOFOCUS_GAIN;
            // ducking or any loss counts as no focus.
            focusState = focusChange;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: {
                    JL_Log.i(TAG, new StringBuilder("gain focus sco=").append(audioManager.isBluetoothScoOn()).append("\tA2dp=").append(audioManager.isBluetoothA2dpOn()).append("\t phone=").append(audioManager.isSpeakerphoneOn()).toString());
                    if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                    }

                    // Plays only when a loss paused running playback, and clears the flag so a
                    // repeated gain doesn't play again.
                    if (isResume) {
                        isResume = false;
                        jlMediaPlayer.play();
                    }
                    handler.post(() -> notifyAudioFocusGain());
                }
                break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    JL_Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK focus");
                    // A duck loss leaves playback untouched here and is only passed on to
                    // callbacks.
                    handler.post(() -> notifyAudioFocusLossTransientCanDuck());
                }
                break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    JL_Log.i(TAG, "loss focus tansient");
                    // Pauses only when playing, so a player already paused stays paused when focus
                    // returns.
                    if (jlMediaPlayer.isPlaying()) {
                        isResume = true;
                        jlMediaPlayer.pause();
                    }
                    handler.post(() -> notifyAudioFocusLossTransient());
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    JL_Log.i(TAG, "loss focus");
                    // A permanent loss pauses in every case but sets isResume only if audio was
                    // playing, so a later gain restarts just interrupted playback.
                    if (jlMediaPlayer.isPlaying()) {
                        isResume = true;
                    }
                    jlMediaPlayer.pause();
                    handler.post(() -> notifyAudioLoss());
                    break;
            }
        }
    };

    public interface OnAudioFocusChangeCallback {
        /**
         * 获取到焦点时回调
         */
        void onAudioFocusGain();

        /**
         * 失去焦点时回调
         */
        void onAudioFocusLossTransient();

        /**
         * 失去焦点时回调
         */
        void onAudioFocusLossTransientCanDuck();

        /**
         * 永久失去焦点时回调
         */
        void onAudioLoss();
    }
}
