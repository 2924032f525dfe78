/*
 * Protobuf-lite enum with just one constant, numbered 0, and getNumber returns that stored value.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Item kinds as wire numbers; UNDEFINED is the zero default.
 */
public enum Mode
        implements Internal.EnumLite {
    /**
     * <code>UNDEFINED = 0;</code>
     */
    UNDEFINED(0);

    public final int value;

    private Mode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
