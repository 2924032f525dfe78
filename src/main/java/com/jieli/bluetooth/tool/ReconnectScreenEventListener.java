/*
 * Ties screen events to reconnection: screen on starts a fast connect when no device is connected
 * and none is pending, and screen off stops reconnecting. manager must be set before events
 * arrive.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.interfaces.IScreenEventListener;
import com.jieli.jl_lib_set.JL_Log;

public class ReconnectScreenEventListener implements IScreenEventListener {
    private static final String TAG = "DeviceReConnectManager";

    public DeviceReConnectManager manager;

        @Override
        public void onScreenOn() {
            JL_Log.i(TAG, "-onScreenOn-");
            // Skipped when a device is already connected or a reconnection is already running.
            if (!(manager.bluetoothOperation.getConnectedDevice() !=null || manager.needReconnect)) {
                JL_Log.i(TAG, "-onScreenOn-   fastConnectTask");
                manager.fastConnectTask();
            }
        }

        @Override
        public void onScreenOff() {
            JL_Log.i(TAG, "-onScreenOff-");
            manager.stopReconnectTask();
        }

        @Override
        public void onUserPresent() {
            JL_Log.i(TAG, "-onUserPresent-");
        }
}
