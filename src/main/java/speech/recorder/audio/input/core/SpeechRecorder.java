/*
 * Builds a mono 16-bit microphone recorder at the given sample rate, with all effects off, and
 * marks it READY, or records the failure.
 */
package speech.recorder.audio.input.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class SpeechRecorder extends SpeechRecordBase {

    public SpeechRecorder(int sampleRate) {
        super(sampleRate);

        try {
            int bufferSize =  getBufferSize();
            final int framePeriod = bufferSize / (2 * 2);
            audioRecord = new EffectsAudioRecord(MediaRecorder.AudioSource.MIC,
                    sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    false, false, false);
            // A failed init throws here with a message, so the catch below stores that message.
            if (getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("SpeechRecord initialization failed");
            }
            // 640 bytes hold 320 samples of 16-bit mono audio.
            audioBuffer = new byte[640];
            setState(RecordStates.State.READY);

        } catch (Exception e) {
            // Only an exception without a message releases the record and sets ERROR. Otherwise
            // only the message is stored.
            if (e.getMessage() == null) {
                release();
                setState(RecordStates.State.ERROR);
            } else {
                setErrorMessage(e.getMessage());
            }
        }

    }

}
