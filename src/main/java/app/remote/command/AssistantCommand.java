/*
 * Maps each wire number of a protobuf lite enum to a named assistant command constant and back.
 * forNumber turns a received integer into a constant through a switch and returns null for any
 * number without a constant. internalValueMap wraps forNumber so the protobuf runtime can resolve
 * numbers while reading fields. getNumber returns the stored number, except for UNRECOGNIZED,
 * which throws. The int *_VALUE constants repeat each number as compile-time constants, so they
 * can serve where an enum constant cannot, such as a case label in a switch over a raw int.
 */
package app.remote.command;

import com.google.protobuf.Internal;

/**
 * Declaration order is not numeric order: NOTIFY_SPEECH_STATE (14) is declared before START_SPEECH
 * (11), so ordinal() does not follow the wire number and code must use getNumber or value instead.
 */
public enum AssistantCommand
        implements Internal.EnumLite {
    /**
     * <code>NONE = 0;</code>
     */
    NONE(0),

    /**
     * <code>PROVIDE_SPEECH = 10;</code>
     */
    PROVIDE_SPEECH(10),

    /**
     * <code>NOTIFY_SPEECH_STATE = 14;</code>
     */
    NOTIFY_SPEECH_STATE(14),

    /**
     * <code>START_SPEECH = 11;</code>
     */
    START_SPEECH(11),

    /**
     * <code>STOP_SPEECH = 12;</code>
     */
    STOP_SPEECH(12),

    /**
     * <code>ENDPOINT_SPEECH = 13;</code>
     */
    ENDPOINT_SPEECH(13),

    /**
     * <code>GET_DEVICE_INFORMATION = 20;</code>
     */
    GET_DEVICE_INFORMATION(20),

    /**
     * <code>GET_DEVICE_CONFIGURATION = 21;</code>
     */
    GET_DEVICE_CONFIGURATION(21),

    /**
     * <code>OVERRIDE_ASSISTANT = 22;</code>
     */
    OVERRIDE_ASSISTANT(22),

    /**
     * <code>START_SETUP = 23;</code>
     */
    START_SETUP(23),

    /**
     * <code>COMPLETE_SETUP = 24;</code>
     */
    COMPLETE_SETUP(24),

    /**
     * <code>NOTIFY_DEVICE_CONFIGURATION = 25;</code>
     */
    NOTIFY_DEVICE_CONFIGURATION(25),

    /**
     * <code>UPGRADE_TRANSPORT = 30;</code>
     */
    UPGRADE_TRANSPORT(30),

    /**
     * <code>SWITCH_TRANSPORT = 31;</code>
     */
    SWITCH_TRANSPORT(31),

    /**
     * <code>FORWARD_AT_COMMAND = 40;</code>
     */
    FORWARD_AT_COMMAND(40),

    /**
     * <code>INCOMING_CALL = 41;</code>
     */
    INCOMING_CALL(41),

    /**
     * <code>SYNCHRONIZE_SETTINGS = 50;</code>
     */
    SYNCHRONIZE_SETTINGS(50),

    /**
     * <code>RESET_CONNECTION = 51;</code>
     */
    RESET_CONNECTION(51),

    /**
     * <code>KEEP_ALIVE = 55;</code>
     */
    KEEP_ALIVE(55),

    /**
     * <code>ISSUE_MEDIA_CONTROL = 60;</code>
     */
    ISSUE_MEDIA_CONTROL(60),

    /**
     * <code>GET_STATE = 100;</code>
     */
    GET_STATE(100),

    /**
     * <code>SET_STATE = 101;</code>
     */
    SET_STATE(101),

    /**
     * <code>SYNCHRONIZE_STATE = 102;</code>
     */
    SYNCHRONIZE_STATE(102),

    /**
     * <code>GET_CENTRAL_INFORMATION = 103;</code>
     */
    GET_CENTRAL_INFORMATION(103),

    /**
     * <code>UNRECOGNIZED = -1;</code>
     */
    UNRECOGNIZED(-1);

    /**
     * <code>NONE_VALUE = 0;</code>
     */
    public final static int NONE_VALUE = 0;
    /**
     * <code>PROVIDE_SPEECH_VALUE = 10;</code>
     */
    public final static int PROVIDE_SPEECH_VALUE = 10;
    /**
     * <code>NOTIFY_SPEECH_STATE_VALUE = 14;</code>
     */
    public final static int NOTIFY_SPEECH_STATE_VALUE = 14;
    /**
     * <code>START_SPEECH_VALUE = 11;</code>
     */
    public final static int START_SPEECH_VALUE = 11;
    /**
     * <code>STOP_SPEECH_VALUE = 12;</code>
     */
    public final static int STOP_SPEECH_VALUE = 12;
    /**
     * <code>ENDPOINT_SPEECH_VALUE = 13;</code>
     */
    public final static int ENDPOINT_SPEECH_VALUE = 13;
    /**
     * <code>GET_DEVICE_INFORMATION_VALUE = 20;</code>
     */
    public final static int GET_DEVICE_INFORMATION_VALUE = 20;
    /**
     * <code>GET_DEVICE_CONFIGURATION_VALUE = 21;</code>
     */
    public final static int GET_DEVICE_CONFIGURATION_VALUE = 21;
    /**
     * <code>OVERRIDE_ASSISTANT_VALUE = 22;</code>
     */
    public final static int OVERRIDE_ASSISTANT_VALUE = 22;
    /**
     * <code>START_SETUP_VALUE = 23;</code>
     */
    public final static int START_SETUP_VALUE = 23;
    /**
     * <code>COMPLETE_SETUP_VALUE = 24;</code>
     */
    public final static int COMPLETE_SETUP_VALUE = 24;
    /**
     * <code>NOTIFY_DEVICE_CONFIGURATION_VALUE = 25;</code>
     */
    public final static int NOTIFY_DEVICE_CONFIGURATION_VALUE = 25;
    /**
     * <code>UPGRADE_TRANSPORT_VALUE = 30;</code>
     */
    public final static int UPGRADE_TRANSPORT_VALUE = 30;
    /**
     * <code>SWITCH_TRANSPORT_VALUE = 31;</code>
     */
    public final static int SWITCH_TRANSPORT_VALUE = 31;
    /**
     * <code>FORWARD_AT_COMMAND_VALUE = 40;</code>
     */
    public final static int FORWARD_AT_COMMAND_VALUE = 40;
    /**
     * <code>INCOMING_CALL_VALUE = 41;</code>
     */
    public final static int INCOMING_CALL_VALUE = 41;
    /**
     * <code>SYNCHRONIZE_SETTINGS_VALUE = 50;</code>
     */
    public final static int SYNCHRONIZE_SETTINGS_VALUE = 50;
    /**
     * <code>RESET_CONNECTION_VALUE = 51;</code>
     */
    public final static int RESET_CONNECTION_VALUE = 51;
    /**
     * <code>KEEP_ALIVE_VALUE = 55;</code>
     */
    public final static int KEEP_ALIVE_VALUE = 55;
    /**
     * <code>ISSUE_MEDIA_CONTROL_VALUE = 60;</code>
     */
    public final static int ISSUE_MEDIA_CONTROL_VALUE = 60;
    /**
     * <code>GET_STATE_VALUE = 100;</code>
     */
    public final static int GET_STATE_VALUE = 100;
    /**
     * <code>SET_STATE_VALUE = 101;</code>
     */
    public final static int SET_STATE_VALUE = 101;
    /**
     * <code>SYNCHRONIZE_STATE_VALUE = 102;</code>
     */
    public final static int SYNCHRONIZE_STATE_VALUE = 102;
    /**
     * <code>GET_CENTRAL_INFORMATION_VALUE = 103;</code>
     */
    public final static int GET_CENTRAL_INFORMATION_VALUE = 103;


    /**
     * Delegates to forNumber, so an unknown number such as 15 resolves to null rather than to
     * UNRECOGNIZED; the one shared instance is also what internalGetValueMap returns.
     */
    public final static Internal.EnumLiteMap<AssistantCommand> internalValueMap = new Internal.EnumLiteMap<AssistantCommand>() {
        public AssistantCommand findValueByNumber(int number) {
            return AssistantCommand.forNumber(number);
        }
    };
    /**
     * Holds the wire number passed to the constructor; for UNRECOGNIZED it is -1, which this
     * public field exposes even though getNumber refuses to return it.
     */
    public final int value;

    private AssistantCommand(int value) {
        this.value = value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AssistantCommand valueOf(int value) {
        // Same result as forNumber for every input; it takes an int, so it does not clash with the
        // enum's built-in valueOf(String).
        return forNumber(value);
    }

    /**
     * Looks a number up case by case, for example 14 gives NOTIFY_SPEECH_STATE and 22 gives
     * OVERRIDE_ASSISTANT; -1 has no case, so UNRECOGNIZED is never returned here.
     */
    public static AssistantCommand forNumber(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 10:
                return PROVIDE_SPEECH;
            case 14:
                return NOTIFY_SPEECH_STATE;
            case 11:
                return START_SPEECH;
            case 12:
                return STOP_SPEECH;
            case 13:
                return ENDPOINT_SPEECH;
            case 20:
                return GET_DEVICE_INFORMATION;
            case 21:
                return GET_DEVICE_CONFIGURATION;
            case 22:
                return OVERRIDE_ASSISTANT;
            case 23:
                return START_SETUP;
            case 24:
                return COMPLETE_SETUP;
            case 25:
                return NOTIFY_DEVICE_CONFIGURATION;
            case 30:
                return UPGRADE_TRANSPORT;
            case 31:
                return SWITCH_TRANSPORT;
            case 40:
                return FORWARD_AT_COMMAND;
            case 41:
                return INCOMING_CALL;
            case 50:
                return SYNCHRONIZE_SETTINGS;
            case 51:
                return RESET_CONNECTION;
            case 55:
                return KEEP_ALIVE;
            case 60:
                return ISSUE_MEDIA_CONTROL;
            case 100:
                return GET_STATE;
            case 101:
                return SET_STATE;
            case 102:
                return SYNCHRONIZE_STATE;
            case 103:
                return GET_CENTRAL_INFORMATION;
        }
        // Reached for every number not listed, including gaps such as 26 to 29 and any negative
        // value.
        return null;
    }

    /**
     * Returns the same shared map on each call rather than a new one.
     */
    public static Internal.EnumLiteMap<AssistantCommand> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so asking for it fails with
        // IllegalArgumentException instead of handing out -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
