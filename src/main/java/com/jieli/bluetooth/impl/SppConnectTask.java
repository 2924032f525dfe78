/*
 * Runnable that restarts an SPP connection for the callback's stored address: it empties the
 * operation's connected, connecting and connecting-SPP slots, then calls connectSPPDevice with the
 * device resolved from that address.
 */
package com.jieli.bluetooth.impl;

import com.jieli.jl_lib_set.JL_Log;

public class SppConnectTask implements Runnable {
    public final CommunicationWayCallback callback;

    public SppConnectTask(CommunicationWayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Clears connected and connecting state first so connectSPPDevice starts fresh instead of
        // seeing the placeholders set before posting.
        JL_Log.i(this.callback.operation.TAG, "-notifyDeviceCommunicationWay- connect spp, reset ConnectedDevice.");
        this.callback.operation.setConnectedDevice(null);
        this.callback.operation.setConnectingDevice(null);
        this.callback.operation.setConnectingSppDevice(null);
        // The device is resolved when the task runs, not when it is posted.
        this.callback.operation.connectSPPDevice(this.callback.operation.getRemoteDevice(this.callback.address));
    }
}
