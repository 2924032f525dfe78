/*
 * Bound service that creates or reuses the shared JL_MediaPlayer in onCreate and hands it to
 * in-process clients through its binder.
 */
package com.jieli.audio.media_player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JL_MediaPlayerService extends Service {
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder{
        /**
         * Returns the player field, which is null until onCreate has run.
         */
        public JL_MediaPlayer getService(){
            return player;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public JL_MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = JL_MediaPlayer.instantiate(this.getApplicationContext());
    }
}
