/*
 * Turns media-button broadcasts into calls on a MediaSessionCompat.Callback set through the static
 * setCallback, shared by every receiver instance.
 */
package com.jieli.audio.media_player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

public class ActionBroadcastReceiver extends BroadcastReceiver {
    public static MediaSessionCompat.Callback callback;
    public static void setCallback(MediaSessionCompat.Callback callback) {
        ActionBroadcastReceiver.callback = callback;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        //应该在这里判断下Intent如果不是响应的广播就不处理
        if(callback !=null && intent!=null){
            // Broadcasts that arrive before setCallback has been called, or with a null intent,
            // are dropped.
            String action=intent.getAction();
            if(action.equals(Intent.ACTION_MEDIA_BUTTON)){
                KeyEvent keyEvent=intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Only the key release is handled, so one press, which sends a down and an up
                // event, triggers a single callback.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return;
                }
                // Only these four key codes are mapped; any other key, such as
                // KEYCODE_MEDIA_PLAY_PAUSE, is ignored.
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_NEXT: callback.onSkipToNext();      break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS: callback.onSkipToPrevious();  break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:    callback.onPause();           break;//暂停
                    case KeyEvent.KEYCODE_MEDIA_PLAY:     callback.onPlay();            break;//播放
                }
            }
        }
    }

    public ActionBroadcastReceiver() {
        super();

    }
}
