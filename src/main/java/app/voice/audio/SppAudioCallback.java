/*
 * Adapts SppAudioManager to RecordEngine. start asks the device codec to send speech, and stop
 * zeroes the shared buffer offsets before asking it to stop. setCallback routes decoded PCM to the
 * given callback. While no codec exists, start and stop send nothing to the device.
 */
package app.voice.audio;

import app.voice.recorder.api.RecordEngine;

public class SppAudioCallback implements RecordEngine {

    public SppAudioManager manager;

    public SppAudioCallback(SppAudioManager manager) {
        this.manager = manager;
    }

    @Override
    public void start() {
        if (manager.codec != null) {
            manager.codec.requestProvideSpeech();
        }
    }

    @Override
    public void stop() {
        manager.writeOffset = 0;
        manager.readOffset = 0;
        if (manager.codec != null) {
            manager.codec.requestStopSpeech();
        }
    }

    @Override
    public void setCallback(RecordEngineCallback callback) {
        manager.audioCallback = callback;
    }


}
