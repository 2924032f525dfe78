/*
 * Gives one shared controller that turns the floating button on or off by starting or stopping
 * FloatMonkService with an explicit intent.
 */
package floatwindow.quavidex.libfloatingwindow;

import android.content.Context;
import android.content.Intent;

import floatwindow.quavidex.libfloatingwindow.service.FloatMonkService;

/**
 * Starts and stops the floating voice button, which lives as long as FloatMonkService runs.
 */
public class FloatActionController {
    public static FloatActionController instance;

    /**
     * Created lazily on the first call. Synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized FloatActionController getInstance() {
        if (instance == null) {
            instance = new FloatActionController();
        }
        return instance;
    }

    public void startMonkServer(Context context) {
        // Starting a service that is already running does not create a second one.
        context.startService(new Intent(context, FloatMonkService.class));
    }

    public void stopMonkServer(Context context) {
        context.stopService(new Intent(context, FloatMonkService.class));
    }
}
