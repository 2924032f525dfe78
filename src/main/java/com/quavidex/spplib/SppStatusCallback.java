/*
 * Listener contract: onConnected comes once per opened link, followed by any number of
 * onDataReceive calls, and a link ends with either onError plus onConnectLost, or onDisConnected.
 */
package com.quavidex.spplib;

/**
 * Events of the RFCOMM link in BTSppLink. They arrive on the main looper, in the order they
 * happened.
 */
public interface SppStatusCallback {
    void onConnected();

    /**
     * The socket failed to open, or broke while open, without disconnect being called.
     */
    void onConnectLost();

    /**
     * The link was closed by disconnect.
     */
    void onDisConnected();

    void onError(String s);

    /**
     * One chunk as read from the socket; a chunk is not split or joined into frames.
     */
    void onDataReceive(byte[] data);
}
