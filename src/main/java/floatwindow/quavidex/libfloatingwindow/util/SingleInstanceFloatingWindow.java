/*
 * Process-wide holder for one Context, created lazily by getInstance.
 */
package floatwindow.quavidex.libfloatingwindow.util;

import android.content.Context;

/**
 * Holds the context the floating window works in (the application context, set by
 * FloatMonkService when it starts).
 */
public class SingleInstanceFloatingWindow {
    public static SingleInstanceFloatingWindow instance;
    public Context context;

    public static synchronized SingleInstanceFloatingWindow getInstance() {
        if (instance == null) {
            instance = new SingleInstanceFloatingWindow();
        }
        return instance;
    }

    public Context getContext() {
        // Null until setContext has been called.
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
