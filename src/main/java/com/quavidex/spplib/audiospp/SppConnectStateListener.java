/*
 * Receives SPP link connect and disconnect reports from LibSppManager.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothDevice;

public interface SppConnectStateListener {
    void onSppConnected(BluetoothDevice device);

    void onSppDisConnected(BluetoothDevice device);
}
