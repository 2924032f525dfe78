/*
 * Implementations decide how the frame reaches the device; callers pass it complete.
 */
package app.callback2;

/**
 * Sends a framed command to the connected device.
 */
public interface DataSender {

    public void sendData(byte[] data);
}
