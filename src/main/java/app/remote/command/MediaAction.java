/*
 * Maps four media playback actions, numbered 0 to 3, to and from their wire numbers, with
 * UNRECOGNIZED at -1. forNumber resolves numbers, internalValueMap exposes it to the protobuf
 * runtime, and getNumber throws for UNRECOGNIZED.
 */
package app.remote.command;

import com.google.protobuf.Internal;

public enum MediaAction
        implements Internal.EnumLite {
    /**
     * <code>PLAY = 0;</code>
     */
    PLAY(0),

    /**
     * <code>PAUSE = 1;</code>
     */
    PAUSE(1),

    /**
     * <code>NEXT = 2;</code>
     */
    NEXT(2),

    /**
     * <code>PREVIOUS = 3;</code>
     */
    PREVIOUS(3),

    /**
     * <code>UNRECOGNIZED = -1;</code>
     */
    UNRECOGNIZED(-1);

    /**
     * Each constant equals the number passed to the matching enum constant's constructor.
     */
    public final static int PLAY_VALUE = 0;
    public final static int PAUSE_VALUE = 1;
    public final static int NEXT_VALUE = 2;
    public final static int PREVIOUS_VALUE = 3;


    public final static Internal.EnumLiteMap<MediaAction> internalValueMap = new Internal.EnumLiteMap<MediaAction>() {
        public MediaAction findValueByNumber(int number) {
            return MediaAction.forNumber(number);
        }
    };
    public final int value;

    private MediaAction(int value) {
        this.value = value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MediaAction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * For example 2 gives NEXT, while 4 or -1 gives null, so UNRECOGNIZED never comes from this
     * lookup.
     */
    public static MediaAction forNumber(int value) {
        switch (value) {
            case 0:
                return PLAY;
            case 1:
                return PAUSE;
            case 2:
                return NEXT;
            case 3:
                return PREVIOUS;
        }
        return null;
    }

    public static Internal.EnumLiteMap<MediaAction> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
