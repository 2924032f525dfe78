/*
 * Receives decoder output. The two onReset overloads separate a start that has no side information
 * from one tied to a button side.
 */
package app.callback2;

/**
 * Receiver for what a device codec decodes: a control frame as hex text (onVersion), a speech
 * start (onReset, or onReset(boolean) for a button, true = left) and 40-byte voice chunks.
 */
public interface SpeechListener {

    public void onVersion(String version);

    public void onReset();

    public void onReset(boolean isLeft);

    public void onAudioData(byte[] data);
}
