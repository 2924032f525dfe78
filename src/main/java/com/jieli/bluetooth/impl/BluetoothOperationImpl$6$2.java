package com.jieli.bluetooth.impl;

import com.jieli.jl_lib_set.JL_Log;

public class BluetoothOperationImpl$6$2 implements Runnable {
    public final BluetoothOperationImpl$6 this$1;

    public BluetoothOperationImpl$6$2(BluetoothOperationImpl$6 bluetoothOperationImpl$6) {
        this.this$1 = bluetoothOperationImpl$6;
    }

    @Override
    public void run() {
        // Clears connected and connecting state first so connectSPPDevice starts fresh instead of
        // seeing the placeholders set before posting.
        JL_Log.i(this.this$1.this$0.TAG, "-notifyDeviceCommunicationWay- connect spp, reset ConnectedDevice.");
        this.this$1.this$0.setConnectedDevice(null);
        this.this$1.this$0.setConnectingDevice(null);
        this.this$1.this$0.setConnectingSppDevice(null);
        this.this$1.this$0.connectSPPDevice(this.this$1.this$0.getRemoteDevice(this.this$1.val$address));
    }
}
