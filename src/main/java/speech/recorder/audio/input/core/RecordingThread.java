/*
 * Runs a recorder's capture loop on its own thread, passing the recorder's own AudioRecord to
 * recordLoop.
 */
package speech.recorder.audio.input.core;

public class RecordingThread extends Thread {

    public final SpeechRecordBase recorder;

    public RecordingThread(SpeechRecordBase recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.recordLoop(recorder.audioRecord);
    }
}
