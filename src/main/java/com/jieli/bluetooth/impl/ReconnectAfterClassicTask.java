/*
 * Chooses the next connection step for the callback's device after looking the stored address up
 * through the callback's operation. When operation.isUseBle returns false, the device is always
 * sent notifyDeviceCommunicationWay. Otherwise a resolved device goes to startConnectByBreProfiles
 * and an unresolved one goes to onConnectFailed, so exactly one of the three calls runs per
 * execution.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_lib_set.JL_Log;

public class ReconnectAfterClassicTask implements Runnable {
    public final DisconnectClassicCallback callback;

    public ReconnectAfterClassicTask(DisconnectClassicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // May be null; a non-BLE device is then told an empty address, while a BLE device fails to
        // connect.
        BluetoothDevice classicDevice = this.callback.operation.getRemoteDevice(this.callback.address);
        if (!this.callback.operation.isUseBle(this.callback.device)) {
            JL_Log.w(this.callback.operation.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- notifyDeviceCommunicationWay...");
            // Passes false for the mandatory-update flag, so the non-mandatory branch of the
            // command callback runs.
            this.callback.operation.notifyDeviceCommunicationWay(this.callback.device, classicDevice == null ? "" : classicDevice.getAddress(), false);
        } else if (classicDevice != null) {
            JL_Log.i(this.callback.operation.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- startConnectByBreProfiles");
            this.callback.operation.startConnectByBreProfiles(classicDevice);
        } else {
            // Reports the callback's original device rather than the looked-up one, since no
            // looked-up device exists on this branch.
            this.callback.operation.onConnectFailed(this.callback.device);
        }
    }
}
