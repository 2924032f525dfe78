/*
 * Protobuf-lite enum whose only constant has number 0; getNumber returns the value that was passed
 * to the constructor.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Audio encodings as wire numbers; PCM_L16_16KHZ_MONO is the zero default.
 */
public enum AudioEncoding
        implements Internal.EnumLite {
    /**
     * <code>PCM_L16_16KHZ_MONO = 0;</code>
     */
    PCM_L16_16KHZ_MONO(0);

    public final int value;

    private AudioEncoding(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
