/*
 * Protobuf-lite enum with one real constant plus UNRECOGNIZED, which exists only for unknown
 * numbers and refuses getNumber.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Transport kinds as wire numbers; BLUETOOTH_LOW_ENERGY is the zero default.
 */
public enum Category
        implements Internal.EnumLite {
    /**
     * <code>BLUETOOTH_LOW_ENERGY = 0;</code>
     */
    BLUETOOTH_LOW_ENERGY(0),

    /**
     * <code>UNRECOGNIZED = -1;</code>
     */
    UNRECOGNIZED(-1);

    public final int value;

    private Category(int value) {
        this.value = value;
    }

    /**
     * Returns null for numbers with no constant.
     */
    public static Category forNumber(int value) {
        // Only 0 maps to a constant. Every other number, -1 included, gives null rather than
        // UNRECOGNIZED, so callers must handle null.
        switch (value) {
            case 0:
                return BLUETOOTH_LOW_ENERGY;
        }
        return null;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED stands for an unknown received number and cannot be serialized.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
