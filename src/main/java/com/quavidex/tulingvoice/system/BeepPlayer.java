/*
 * Owns at most one MediaPlayer at a time, guarded by the instance lock: playSound releases the
 * current one through stopSound before creating another, and the completion listener releases a
 * player that finishes by itself. The application context is kept so the player does not hold on
 * to an Activity.
 */
package com.quavidex.tulingvoice.system;

import android.content.Context;
import android.media.MediaPlayer;

import com.quavidex.tulingvoice.R;

/**
 * Short prompt tones of the voice session, one at a time; a new tone cuts the one playing.
 */
public class BeepPlayer {

    public final Context context;
    public MediaPlayer mediaPlayer;

    public BeepPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 9 is the end-of-recording beep; other numbers play nothing. Called from the main thread and
     * the VAD thread, hence synchronized.
     */
    public synchronized void playSound(int sound) {
        stopSound();
        if (sound != 9) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, R.raw.med_ui_endpointing_touch);
        // create returns null when the player cannot be built; the tone is then skipped without an
        // error.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (BeepPlayer.this) {
                    // Clears the field only if it still holds this player; a newer tone started in
                    // the meantime stays in place.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                }
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    public synchronized void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
