/*
 * Stores a context and progress callback, and answers isConnected by asking the shared
 * SppDeviceManager instead of tracking state itself.
 */
package app.device.connection;

import android.content.Context;

import app.callback.Callback2;
import app.callback.ProgressCallback;
import app.device.spp.SppDeviceManager;

public class SppConnection implements Callback2 {
    public Context context;
    public ProgressCallback callback;

    public SppConnection(Context context, ProgressCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean isConnected() {
        return SppDeviceManager.getInstance().isSppConnected();
    }

    /**
     * After release both fields are null, so callers must not use them again.
     */
    public void release() {
        context = null;
        callback = null;
    }

}
