/*
 * Receives raw bytes from the SPP link after protocol parsing.
 */
package com.quavidex.spplib.audiospp;

public interface SppReceiveDataListener {
    void onDataReceived(byte[] data);
}
