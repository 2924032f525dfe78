/*
 * AudioRecord that, when asked, attaches the platform's noise suppression, gain control and echo
 * cancellation effects to its own audio session.
 */
package speech.recorder.audio.input.core;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

public class EffectsAudioRecord extends AudioRecord {

    public EffectsAudioRecord(int audioSource, int sampleRateInHz, int channelConfig,
                              int audioFormat, int bufferSizeInBytes,
                              boolean enableNs, boolean enableAgc, boolean enableAec)
            throws IllegalArgumentException {
        super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);

        String message = "Trying to enhance audio because running on SDK " + Build.VERSION.SDK_INT;
        // The effects bind to this session id, so they can only be created after the super
        // constructor has built the record.
        final int sessionId = getAudioSessionId();

        if (enableNs) {
            NoiseSuppressor noiseSuppressor = NoiseSuppressor.create(sessionId);
            // create returns null on devices without the effect, and recording then goes on
            // without it. No effect object is kept in a field.
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
            }
        }

        if (enableAgc) {
            AutomaticGainControl agc = AutomaticGainControl.create(sessionId);
            if (agc != null) {
                agc.setEnabled(true);
            }
        }

        if (enableAec) {
            AcousticEchoCanceler echoc = AcousticEchoCanceler.create(sessionId);
            if (echoc != null) {
                echoc.setEnabled(true);
            }
        }
    }

}
