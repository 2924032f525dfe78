/*
 * Ties the floating window's lifetime to this service. onCreate stores the application context,
 * registers the receiver and builds the window. onDestroy undoes these steps and clears
 * FloatWindowManager.mHasShown.
 */
package floatwindow.quavidex.libfloatingwindow.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import floatwindow.quavidex.libfloatingwindow.FloatWindowManager;
import floatwindow.quavidex.libfloatingwindow.receiver.HomeWatcherReceiver;
import floatwindow.quavidex.libfloatingwindow.util.SingleInstanceFloatingWindow;

/**
 * Shows the floating voice button over other apps while it runs (it needs the overlay
 * permission). A click on the button is broadcast to the screens; the animation broadcast
 * ("floatmonkservice.startani") plays the button's animation.
 */
public class FloatMonkService extends Service {
    public HomeWatcherReceiver homeWatcherReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service runs only while it is started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is stored before createFloatWindow runs, so it is already in place when the
        // window is built.
        SingleInstanceFloatingWindow.getInstance().setContext(getApplicationContext());
        homeWatcherReceiver = new HomeWatcherReceiver();
        // Sent only from inside this app.
        registerReceiver(homeWatcherReceiver, new IntentFilter(HomeWatcherReceiver.START_ANI), Context.RECEIVER_NOT_EXPORTED);
        FloatWindowManager.createFloatWindow(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that onCreate registered; a receiver left registered would leak
        // with the service.
        unregisterReceiver(homeWatcherReceiver);
        FloatWindowManager.removeFloatWindowManager();
        // Cleared together with the window, so the flag does not outlive it.
        FloatWindowManager.mHasShown = false;
        super.onDestroy();
    }
}
