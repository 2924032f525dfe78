/*
 * Broadcast receiver that logs every action it gets. For the START_ANI action it starts the
 * animation on the current floating layout. The reason keys for home, lock and recent apps are
 * declared but unused here.
 */
package floatwindow.quavidex.libfloatingwindow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import floatwindow.quavidex.libfloatingwindow.FloatWindowManager;

public class HomeWatcherReceiver extends BroadcastReceiver {
    public static final String TAG = "HomeWatcherReceiver";
    public static final String SYSTEM_DIALOG_FROM_KEY = "reason";
    public static final String SYSTEM_DIALOG_FROM_HOME_KEY = "homekey";
    public static final String SYSTEM_DIALOG_FROM_LOCK = "lock";
    public static final String SYSTEM_DIALOG_FROM_RECENT_APPS = "recentapps";
    public static final String START_ANI = "floatmonkservice.startani";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive: action: " + action);
        // Calling equals on the constant keeps a null action from throwing.
        if (START_ANI.equals(action)) {
            // getFloatLayout returns null until createFloatWindow has run, so this broadcast needs
            // the window created first.
            FloatWindowManager.getFloatLayout().startAni();
            Log.e(TAG, "START_ANI");

        }

    }


}
