package app.remote.command;

import c.g.b.x;

/**
 * Media control actions as wire numbers 0 to 3; PLAY is the zero default.
 */
public enum MediaAction
        implements x.a_2 {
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

    public final static int PLAY_VALUE = 0;
    public final static int PAUSE_VALUE = 1;
    public final static int NEXT_VALUE = 2;
    public final static int PREVIOUS_VALUE = 3;


    public final static x.b_2<MediaAction> internalValueMap = new x.b_2<MediaAction>() {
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
     * Returns null for numbers outside 0 to 3.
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

    public static x.b_2<MediaAction> internalGetValueMap() {
        return internalValueMap;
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
