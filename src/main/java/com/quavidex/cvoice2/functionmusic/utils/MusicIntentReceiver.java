/*
 * Maps media-button broadcasts onto MusicPlayerManager's singleton. Other actions, a missing key
 * event and key releases are ignored, and the key code picks start, pause, next or previous.
 */
package com.quavidex.cvoice2.functionmusic.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.music.platform.MusicPlayerManager;

/**
 * Media buttons (headset, car, lock screen) handed on by the media session: each key press becomes
 * the matching command of the active music platform.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is dropped before the extra is read.
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the press counts, so one click gives one command.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Headset hook and play/pause toggle on what the manager reports: playing pauses,
                // anything else starts.
                if (manager.isMusicPlayingCommand()) {
                    manager.pauseMusicByUserCommand();
                } else {
                    manager.startMusicByUserCommand();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                manager.startMusicByUserCommand();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            // Stop sends the same pause command as pause.
            case KeyEvent.KEYCODE_MEDIA_STOP:
                manager.pauseMusicByUserCommand();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                manager.nextMusicCommand();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                manager.preMusicCommand();
                break;
            // Any other key, such as volume keys, is ignored.
            default:
                break;
        }
    }
}
