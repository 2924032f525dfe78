/*
 * Listener registration for connection state and received data, plus sending a command over the
 * SPP link.
 */
package com.quavidex.spplib.audiospp;

public interface SppManagerInterface {
    void addSppConnectStateListener(SppConnectStateListener listener);

    void removeSppConnectStateListener(SppConnectStateListener listener);

    void addSppReceivedDataListener(SppReceiveDataListener listener);

    void removeSppReceivedDataListener(SppReceiveDataListener listener);

    void sendCommand(byte[] data);
}
