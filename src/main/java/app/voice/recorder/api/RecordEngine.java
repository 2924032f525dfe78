package app.voice.recorder.api;

/**
 * Audio source that VoiceRecordManager can swap at runtime.
 */
public interface RecordEngine {

    void start();

    void stop();

    /**
     * Passing null detaches the callback; switchEngine relies on this.
     */
    void setCallback(RecordEngineCallback cb);

    interface RecordEngineCallback {

        void onStart();

        void onPcm(byte[] pcm);

        /**
         * The engine failed while recording; no more PCM comes for this session.
         */
        void onReset();

    }
}
