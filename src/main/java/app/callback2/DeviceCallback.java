package app.callback2;

/**
 * Receiver for device lifecycle events: ready, status, info, raw data and close.
 */
public interface DeviceCallback {

    public void onReady();

    public void onStatus(DataSender status);

    public void onInfo(SpeechListener info);

    public void onData(byte[] buffer);

    public void onClose();
}
