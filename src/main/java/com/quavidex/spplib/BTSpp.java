/*
 * Holds the vocabulary of a byte-framed device protocol: enums decodable from an integer position,
 * and byte constants for command ids, attributes and payload values. frame wraps a command in
 * header, command id, attribute, payload and end byte, while hexb, hexw and statusText render
 * values as text.
 */
package com.quavidex.spplib;

public class BTSpp {

    /**
     * Constants are matched to numbers purely by declaration position through valueOf(int), so
     * inserting or reordering them changes what each received code means.
     */
    public enum Status {
        SUCCESS,
        NOT_SUPPORTED,
        NOT_AUTHENTICATED,
        INSUFFICIENT_RESOURCES,
        AUTHENTICATING,
        INVALID_PARAMETER,
        INCORRECT_STATE,
        IN_PROGRESS;

        /**
         * values() copies the array on each call, so it is cached once here; valueOf(int) returns
         * null outside 0 to 7, e.g. 7 gives IN_PROGRESS and 8 gives null.
         */
        public final static Status[] values = Status.values();
        public static Status valueOf(int ordinal){
            if(ordinal>= 0 && ordinal< values.length)
                return values[ordinal];
            return null;
        }
    }

    /** Protocol definitions. */

    public enum EventId {
        START,
        RSSI_LOW_THRESHOLD,
        RSSI_HIGH_THRESHOLD,
        BATTERY_LOW_THRESHOLD,
        BATTERY_HIGH_THRESHOLD,
        DEVICE_STATE_CHANGED,
        PIO_CHANGED,
        DEBUG_MESSAGE,
        BATTERY_CHARGED,
        CHARGER_CONNECTION,
        CAPSENSE_UPDATE,
        USER_ACTION,
        SPEECH_RECOGNITION,
        AV_COMMAND,
        REMOTE_BATTERY_LEVEL,
        KEY,
        DFU_STATE,
        UART_RECEIVED_DATA,
        VMU_PACKET;
        /**
         * Valid range is 0 (START) to 18 (VMU_PACKET); any other number yields null, and switching
         * on that null throws, so callers must check it.
         */
        public final static EventId[] values = EventId.values();
        public static EventId valueOf(int ordinal){
            if(ordinal>=0 && ordinal<values.length)
                return values[ordinal];
            return null;
        }
    }

    public enum DfuState {
        DOWNLOAD,
        DOWNLOAD_FAILURE,
        VERIFICATION,
        VERIFICATION_FAILURE,
        VERIFICATION_SUCCESS;

        public final static DfuState[] values = DfuState.values();
        public static DfuState valueOf(int ordinal){
            if(ordinal>=0 && ordinal< values.length)
                return values[ordinal];
            return null;
        }
    }

    public enum AsrResult {
        UNRECOGNISED,
        NO,
        YES,
        WAIT,
        CANCEL;

        /**
         * Same lookup over five constants: 2 gives YES, 5 or -1 gives null.
         */
        public final static AsrResult[] values = AsrResult.values();
        public static AsrResult valueOf(int ordinal){
            if(ordinal>=0&&ordinal<values.length)
                return values[ordinal];
            return null;
        }
    }

    public static final byte HEADER = (byte)0xaa;

    public static final byte ENDER = (byte)0x55;

    public static final int OFFS_HEADER = 0;
    public static final int OFFS_COMMAND_ID = 1;
    public static final int OFFS_ATTR = 2;
    public static final int OFFS_DATA = 3;

    /**
     * FIXED_SIZE is 4: header, command id and attribute at offsets 0 to 2 plus one trailing ENDER,
     * so the payload starts at offset 3.
     */
    public static final int FIXED_SIZE = OFFS_DATA + 1;

    /**
     * Command id 0x02 is shared by reset, name, toggle and TWS, told apart only by the attribute
     * byte, so id and attribute must be sent as a pair.
     */
    public static final byte COMMAND_BLUETOOTH_RESET = 0x02;
    public static final byte COMMAND_BLUETOOTH_RESET_ATTR = 0x03;
    public static final byte DATA_BLUETOOTH_RESET_RESET = 0x01;

    public static final byte COMMAND_BLUETOOTH_NAME = 0x02;
    public static final byte COMMAND_BLUETOOTH_NAME_ATTR = 0x04;

    /**
     * Lighting commands likewise share id 0x01, with attributes 1 to 5 distinguishing toggle,
     * brightness, colour temperature, mode and reset.
     */
    public static final byte COMMAND_LIGHTING_RESET = (byte) 0x01;
    public static final byte COMMAND_LIGHTING_RESET_ATTR = (byte) 0x05;
    public static final byte DATA_LIGHTING_RESET = (byte) 0x01;

    public static final byte COMMAND_QUERY_STATUS = (byte)0x03;
    public static final byte COMMAND_QUERY_STATUS_ATTR = (byte)0x01;
    public static final byte QUERY_BT_STATUS = (byte)0x01;
    public static final byte QUERY_LIGHTING_STATUS = (byte)0x02;

    /**
     * Both replies use id 0x04; their attributes 0x01 and 0x02 match the QUERY_BT_STATUS and
     * QUERY_LIGHTING_STATUS data bytes.
     */
    public static final byte REPLY_BLUETOOTH_STATUS = (byte)0x04;
    public static final byte REPLY_BLUETOOTH_STATUS_ATTR = (byte)0x01;

    public static final byte REPLY_LIGHTING_STATUS = (byte)0x04;
    public static final byte REPLY_LIGHTING_STATUS_ATTR = (byte)0x02;

    public static final byte COMMAND_LIGHTING_MODE_CHOICE = (byte) 0x01;
    public static final byte COMMAND_LIGHTING_MODE_CHOICE_ATTR = (byte) 0x04;

    public static final byte DATA_MODE_GETTINGUP = (byte) 0x01;  //起床模式
    public static final byte DATA_MODE_CINEMA = (byte) 0x02;  //影院模式
    public static final byte DATA_MODE_NIGHTLIGTH = (byte) 0x03;  //夜灯模式

    public static final byte COMMAND_TOGGLE = (byte)0x02;
    public static final byte COMMAND_TOGGLE_ATTR = (byte)0x01;

    public static final byte COMMAND_TWS = (byte)0x02;
    public static final byte COMMAND_TWS_ATTR = (byte)0x02;
    public static final byte DATA_TWS = (byte)0x02;
    public static final byte DATA_TWS_PHONE = (byte)0x01;

    public static final byte COMMAND_TOGGLE_LIGHTING = (byte)0x01;
    public static final byte COMMAND_TOGGLE_LIGHTING_ATTR = (byte)0x01;
    public static final byte DATA_ON = (byte)0x01;
    public static final byte DATA_OFF = (byte)0x02;

    public static final byte COMMAND_LIGHTING_BRIGHTNESS = (byte)0x01;
    public static final byte COMMAND_LIGHTING_BRIGHTNESS_ATTR = (byte)0x02;

    public static final byte COMMAND_LIGHTING_COLOR_TEMPERATURE = (byte)0x01;
    public static final byte COMMAND_LIGHTING_COLOR_TEMPERATURE_ATTR = (byte)0x03;

    public static byte[] frame(byte commandId, byte attr, byte[] data) {

        // Example: frame(0x01, 0x01, {0x01}) yields 5 bytes AA 01 01 01 55, and an empty payload
        // yields the 4 bytes AA id attr 55; a null data array throws.
        byte[] array = new byte[data.length + FIXED_SIZE];

        array[OFFS_HEADER] = HEADER;
        array[OFFS_COMMAND_ID] = commandId;
        array[OFFS_ATTR] = attr;
        // The last index equals OFFS_DATA plus data.length, so the payload copied next exactly
        // fills the gap before ENDER.
        array[array.length - 1] = ENDER;

        if(data.length>0)
            System.arraycopy(data, 0, array, OFFS_DATA , data.length);

        return array;
    }

    public static String hexb(byte b){
        // Masking maps the signed byte into 0 to 255, so -86 becomes 170 and prints as AA.
        return String.format("%02X", b&0xff);
    }

    public static String hexw(int w){
        // Only the low 16 bits print: 0x12345 gives 2345 and -1 gives FFFF.
        return String.format("%04X", w&0xffff);
    }

    /**
     * A null s throws at the switch; INCORRECT_STATE and IN_PROGRESS share the default, producing
     * text such as Unknown status code IN_PROGRESS from the enum name.
     */
    public static  String statusText(Status s) {
        switch (s) {
            case SUCCESS:
                return "Success";
            case NOT_SUPPORTED:
                return "Command not supported";
            case NOT_AUTHENTICATED:
                return "Not authenticated";
            case INSUFFICIENT_RESOURCES:
                return "Insufficient resources";
            case AUTHENTICATING:
                return "Authentication in progress";
            case INVALID_PARAMETER:
                return "Invalid parameter";
            case INCORRECT_STATE:
            case IN_PROGRESS:
            default:
                return "Unknown status code " + s;
        }
    }


}
