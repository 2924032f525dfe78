/*
 * Protobuf-lite enum with a single constant, so getNumber always returns 0 and no other number has
 * a constant.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Microphone activation modes as wire numbers; CLOSE_TALK is the zero default.
 */
public enum ActivationMode
        implements Internal.EnumLite {
    /**
     * <code>CLOSE_TALK = 0;</code>
     */
    CLOSE_TALK(0);

    public final int value;

    private ActivationMode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
