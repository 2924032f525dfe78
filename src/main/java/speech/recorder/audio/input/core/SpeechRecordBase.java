/*
 * The lifecycle runs one way. A subclass prepares the AudioRecord with state READY; startRecord
 * moves to RECORDING and starts the thread; stopRecord moves to STOPPED and releases. The volatile
 * state is the only signal between the caller's thread and the recording thread. Failures never
 * throw to the caller: they reach the error listener as a RecordError, and any exception text is
 * kept in errorMessage.
 */
package speech.recorder.audio.input.core;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * Microphone recorder core: a subclass builds audioRecord and audioBuffer in its constructor,
 * startRecord runs recordLoop on a RecordingThread, and every chunk read goes to the data listener.
 */
public abstract class SpeechRecordBase {

    public enum RecordError {
        INIT_FAILED, START_FAILED, READ_FAILED
    }

    public interface RecordErrorListener {
        void onRecordError(RecordError recordError);
    }

    public interface RecordDataListener {
        /**
         * Called on the recording thread with a copy of each chunk of 16-bit mono PCM.
         */
        void onRecordData(byte[] pcm);
    }

    public final int sampleRate;
    public AudioRecord audioRecord;
    public byte[] audioBuffer;
    /**
     * Volatile because the recording thread polls it while other threads change it.
     */
    public volatile RecordStates.State state;
    /**
     * Holds the message of the last caught IllegalStateException. It is never cleared.
     */
    public String errorMessage;
    public RecordErrorListener recordErrorListener;
    public RecordDataListener recordDataListener;
    public RecordingThread recordingThread;

    public SpeechRecordBase(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * The platform minimum for mono 16-bit PCM, but never less than 100 ms of audio.
     */
    public int getBufferSize() {
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // sampleRate / 10 samples is 100 ms, and each sample takes 2 bytes, so 16000 Hz gives 3200
        // bytes. A negative error code from getMinBufferSize also falls back to this value.
        return Math.max(minSize, sampleRate / 10 * 2);
    }

    /**
     * The AudioRecord state (AudioRecord.STATE_INITIALIZED when usable), not the recording state.
     */
    public int getState() {
        if (audioRecord == null) {
            // With no AudioRecord, as after release, the state reads as uninitialised.
            return AudioRecord.STATE_UNINITIALIZED;
        }
        return audioRecord.getState();
    }

    public void setState(RecordStates.State state) {
        this.state = state;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordErrorListener(RecordErrorListener recordErrorListener) {
        this.recordErrorListener = recordErrorListener;
    }

    public void setRecordDataListener(RecordDataListener recordDataListener) {
        this.recordDataListener = recordDataListener;
    }

    public void startRecord() {
        // Only a recorder that was built successfully can start; any other state is reported as an
        // initialisation error.
        if (state != RecordStates.State.READY) {
            onError(RecordError.INIT_FAILED);
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            // A throw is only recorded. The recording-state check below decides whether starting
            // failed, so a throw and a silent refusal both end as START_FAILED.
            setErrorMessage(e.getMessage());
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // The recorder is left in ERROR, so any later startRecord reports INIT_FAILED.
            setState(RecordStates.State.ERROR);
            onError(RecordError.START_FAILED);
            return;
        }
        // Set before the thread starts, so the loop's first check already sees RECORDING.
        setState(RecordStates.State.RECORDING);
        recordingThread = new RecordingThread(this);
        recordingThread.start();
    }

    /**
     * Ends the loop, waits for the recording thread and releases the AudioRecord; the recorder
     * cannot be started again.
     */
    public void stopRecord() {
        // STOPPED is set before stop() is called, so a read that fails because of stop() is not
        // reported as READ_FAILED.
        if (state == RecordStates.State.RECORDING) {
            setState(RecordStates.State.STOPPED);
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                setErrorMessage(e.getMessage());
            }
        }
        // When stopRecord runs on the recording thread itself, for example from a listener, it
        // skips the join, because a thread cannot wait for itself. Otherwise the wait is capped at
        // 500 ms.
        if (recordingThread != null && recordingThread != Thread.currentThread()) {
            try {
                recordingThread.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller, then goes on to release.
                Thread.currentThread().interrupt();
            }
        }
        recordingThread = null;
        // Always releases, so a recorder that never started is cleaned up as well.
        release();
    }

    public void release() {
        if (audioRecord != null) {
            // A second release does nothing, because the field is already null.
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Runs on the recording thread until stopRecord changes the state or a read fails.
     */
    public void recordLoop(AudioRecord record) {
        // Works on the AudioRecord passed in, not the field, which release sets to null.
        while (state == RecordStates.State.RECORDING) {
            int read = record.read(audioBuffer, 0, audioBuffer.length);
            if (read < 0) {
                // A read after stopRecord may fail; only a failure while still recording counts.
                if (state == RecordStates.State.RECORDING) {
                    setState(RecordStates.State.ERROR);
                    onError(RecordError.READ_FAILED);
                }
                return;
            }
            // A zero-byte read delivers nothing, and the loop reads again.
            if (read > 0 && recordDataListener != null) {
                // Builds a new array of exactly read bytes. Reading 1600 bytes into a 3200-byte
                // buffer hands over 1600 bytes, and the buffer can be refilled at once.
                byte[] pcm = new byte[read];
                System.arraycopy(audioBuffer, 0, pcm, 0, read);
                recordDataListener.onRecordData(pcm);
            }
        }
    }

    public void onError(RecordError recordError) {
        // Without a listener the error is dropped, though state still shows ERROR.
        if (recordErrorListener != null) {
            recordErrorListener.onRecordError(recordError);
        }
    }
}
