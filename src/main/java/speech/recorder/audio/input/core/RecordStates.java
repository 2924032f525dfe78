/*
 * Lifecycle states a speech recorder can report.
 */
package speech.recorder.audio.input.core;

public interface RecordStates {

    enum State {
        READY, RECORDING, ERROR, STOPPED
    }

}
