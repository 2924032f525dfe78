package app.voice.recorder.api;

/**
 * Audio source that VoiceRecordManager can swap at runtime.
 */
public interface RecordEngine {

    void start2();

    void stop();

    /**
     * Passing null detaches the callback; switchEngine relies on this.
     */
    void setCallback(RecordEngineCallback cb);

    interface RecordEngineCallback {

        void onStart();

        void onPcm(byte[] pcm);

    }
}
