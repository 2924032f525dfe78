/*
 * Protobuf-lite enum holding a single constant numbered 0, and getNumber returns that stored
 * number.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Audio delivery modes as wire numbers; STREAM is the zero default.
 */
public enum DeliveryMode
        implements Internal.EnumLite {
    /**
     * <code>STREAM = 0;</code>
     */
    STREAM(0);

    public final int value;

    private DeliveryMode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
