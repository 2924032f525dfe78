/*
 * Shows a short toast from a background thread by giving that thread its own message loop.
 */
package app.music.client;

import android.os.Looper;
import android.widget.Toast;

import com.quavidex.alicsmart.R;

public class ToastRunnable implements Runnable {
        public final MusicServiceClient owner;

        public ToastRunnable(MusicServiceClient owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Toast needs a Looper on the calling thread; Looper.loop() then blocks this thread
            // until its looper is quit.
            Looper.prepare();
            Toast.makeText(owner.context, R.string.require_play_info, Toast.LENGTH_SHORT)
                    .show();
            Looper.loop();
        }

}
