package app.callback2;

/**
 * A device speech protocol: takes its data sender and speech listener and raw device data, and
 * sends stop-speech and provide-speech requests.
 */
public interface DeviceCallback {

    public void requestStopSpeech();

    public void setDataSender(DataSender sender);

    public void setSpeechListener(SpeechListener listener);

    public void onData(byte[] buffer);

    public void requestProvideSpeech();
}
