package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_lib_set.JL_Log;

public class BluetoothOperationImpl$7$1 implements Runnable {
    public final BluetoothOperationImpl$7 this$1;

    public BluetoothOperationImpl$7$1(BluetoothOperationImpl$7 bluetoothOperationImpl$7) {
        this.this$1 = bluetoothOperationImpl$7;
    }

    @Override
    public void run() {
        // May be null; a non-BLE device is then told an empty address, while a BLE device fails to
        // connect.
        BluetoothDevice classicDevice = this.this$1.this$0.getRemoteDevice(this.this$1.val$address);
        if (!this.this$1.this$0.isUseBle(this.this$1.val$device)) {
            JL_Log.w(this.this$1.this$0.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- notifyDeviceCommunicationWay...");
            // Passes false for the mandatory-update flag, so the non-mandatory branch of the
            // command callback runs.
            this.this$1.this$0.notifyDeviceCommunicationWay(this.this$1.val$device, classicDevice == null ? "" : classicDevice.getAddress(), false);
        } else if (classicDevice != null) {
            JL_Log.i(this.this$1.this$0.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- startConnectByBreProfiles");
            this.this$1.this$0.startConnectByBreProfiles(classicDevice);
        } else {
            this.this$1.this$0.onConnectFailed(this.this$1.val$device);
        }
    }
}
