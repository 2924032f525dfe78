/*
 * Protobuf-lite enum containing only the 0 constant; getNumber returns the number given to its
 * constructor.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Speech states as wire numbers; IDLE is the zero default.
 */
public enum WorkState
        implements Internal.EnumLite {
    /**
     * <code>IDLE = 0;</code>
     */
    IDLE(0);

    public final int value;

    private WorkState(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
