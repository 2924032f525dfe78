package com.jieli.bluetooth.impl;

import com.jieli.jl_lib_set.JL_Log;

public class BluetoothOperationImpl$6$1 implements Runnable {
    public final BluetoothOperationImpl$6 this$1;

    public BluetoothOperationImpl$6$1(BluetoothOperationImpl$6 bluetoothOperationImpl$6) {
        this.this$1 = bluetoothOperationImpl$6;
    }

    @Override
    public void run() {
        // Runs on the main handler 500 ms after a successful mandatory-update reply while a GATT
        // link exists; clears the connected device before reconnecting for the upgrade.
        JL_Log.i(this.this$1.this$0.TAG, "-notifyDeviceCommunicationWay- re-connect spp to upgrade.");
        this.this$1.this$0.setConnectedDevice(null);
        this.this$1.this$0.mDeviceReConnectManager.setReconnectAddress(this.this$1.val$address);
        this.this$1.this$0.mDeviceReConnectManager.setWaitingForUpdate(true);
        this.this$1.this$0.mDeviceReConnectManager.otaFastConnectTask();
    }
}
