/*
 * Runnable that hands a reconnect to the operation's mDeviceReConnectManager: it stores the
 * callback's address, sets the waiting-for-update flag and then starts otaFastConnectTask.
 */
package com.jieli.bluetooth.impl;

import com.jieli.jl_lib_set.JL_Log;

public class UpgradeReconnectTask implements Runnable {
    public final CommunicationWayCallback callback;

    public UpgradeReconnectTask(CommunicationWayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the main handler 500 ms after a successful mandatory-update reply while a GATT
        // link exists; clears the connected device before reconnecting for the upgrade.
        JL_Log.i(this.callback.operation.TAG, "-notifyDeviceCommunicationWay- re-connect spp to upgrade.");
        this.callback.operation.setConnectedDevice(null);
        // Address and flag are set before otaFastConnectTask so the task starts with both already
        // in place.
        this.callback.operation.mDeviceReConnectManager.setReconnectAddress(this.callback.address);
        this.callback.operation.mDeviceReConnectManager.setWaitingForUpdate(true);
        this.callback.operation.mDeviceReConnectManager.otaFastConnectTask();
    }
}
