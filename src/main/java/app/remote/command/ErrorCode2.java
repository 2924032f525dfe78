/*
 * Protobuf-lite enum with one constant, number 0; getNumber hands back the value given at
 * construction.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Error codes as wire numbers; SUCCESS is the zero default.
 */
public enum ErrorCode2
        implements Internal.EnumLite {
    /**
     * <code>SUCCESS = 0;</code>
     */
    SUCCESS(0);

    public final int value;

    private ErrorCode2(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
