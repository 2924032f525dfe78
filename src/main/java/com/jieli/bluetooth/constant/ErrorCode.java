/*
 * Sorts failures into five categories and many specific sub-codes, and turns a sub-code into a
 * fixed English message. The leading hex digit of every sub-code equals one of the category
 * values, e.g. 0x3003 starts with 3, the value of ERR_COMMUNICATION.
 */
package com.jieli.bluetooth.constant;

/**
 * 错误码. code 为类别, subCode 为具体错误
 */
public class ErrorCode {
    public static final int ERR_COMMON = 1;
    public static final int ERR_BLUETOOTH = 2;
    public static final int ERR_COMMUNICATION = 3;
    public static final int ERR_OTA = 4;
    public static final int ERR_AUTH = 5;

    /**
     * The sub-code values must stay distinct, because code2Msg uses them as switch case labels and
     * duplicate labels do not compile.
     */
    public static final int SUB_ERR_PARAMETER = 0x1001;
    public static final int SUB_ERR_UN_PAIR_FAILED = 0x1006;
    public static final int SUB_ERR_A2DP_CONNECT_FAILED = 0x1008;
    public static final int SUB_ERR_HFP_CONNECT_FAILED = 0x100A;
    public static final int SUB_ERR_GATT_SERVICE_NOT_FOUND = 0x1010;
    public static final int SUB_ERR_REMOVE_HISTORY_FAILED = 0x1011;
    public static final int SUB_ERR_GATT_NOT_FOUND = 0x1012;
    public static final int SUB_ERR_DEVICE_NOT_CONNECTED = 0x2001;
    public static final int SUB_ERR_IN_UPDATE_MODE = 0x2002;
    public static final int SUB_ERR_NO_CLASSIC_DEVICE = 0x2004;
    public static final int SUB_ERR_CLASSIC_CONNECTED = 0x2005;
    public static final int SUB_ERR_CONNECT_CLASSIC_FAILED = 0x2006;
    public static final int SUB_ERR_DISCOVER_SERVICES_FAILED = 0x2007;
    public static final int SUB_ERR_BLUETOOTH_NOT_ENABLED = 0x2008;
    public static final int SUB_ERR_SEND_FAILED = 0x3002;
    public static final int SUB_ERR_TIMEOUT = 0x3003;
    public static final int SUB_ERR_RESPONSE_ERROR = 0x3004;
    public static final int SUB_ERR_PARSE_DATA = 0x3005;
    public static final int SUB_ERR_SPP_WRITE_FAILED = 0x3006;
    public static final int SUB_ERR_DEVICE_DISCONNECTED = 0x3007;
    public static final int SUB_ERR_RESPONSE_STATUS = 0x3008;
    public static final int SUB_ERR_NOT_ALLOW_CONNECT = 0x3009;
    public static final int SUB_ERR_OTA_TIMEOUT = 0x4001;
    public static final int SUB_ERR_AUTH_FAILED = 0x5001;

    /**
     * 错误码转描述
     */
    public static String code2Msg(int code, int subCode) {
        // Only subCode chooses the message. code is read solely for the fallback text, so a given
        // subCode yields the same message whatever category is passed.
        switch (subCode) {
            case SUB_ERR_PARAMETER:
                return "parameter error.";
            case SUB_ERR_UN_PAIR_FAILED:
                return "un-pair bluetooth device failed.";
            case SUB_ERR_A2DP_CONNECT_FAILED:
                return "connect a2dp failed.";
            case SUB_ERR_HFP_CONNECT_FAILED:
                return "connect hfp failed.";
            case SUB_ERR_GATT_SERVICE_NOT_FOUND:
                return "gatt service or characteristic not found.";
            case SUB_ERR_REMOVE_HISTORY_FAILED:
                return "remove history device failed.";
            case SUB_ERR_GATT_NOT_FOUND:
                return "bluetooth gatt not found.";
            case SUB_ERR_DEVICE_NOT_CONNECTED:
                return "device is not connected.";
            case SUB_ERR_IN_UPDATE_MODE:
                return "device is in update mode.";
            case SUB_ERR_NO_CLASSIC_DEVICE:
                return "no cached classic bluetooth device.";
            case SUB_ERR_CLASSIC_CONNECTED:
                return "classic bluetooth is connected.";
            case SUB_ERR_CONNECT_CLASSIC_FAILED:
                return "connect classic bluetooth device failed.";
            case SUB_ERR_DISCOVER_SERVICES_FAILED:
                return "discover ble services failed.";
            case SUB_ERR_BLUETOOTH_NOT_ENABLED:
                return "bluetooth is not enabled.";
            case SUB_ERR_SEND_FAILED:
                return "send data failed.";
            case SUB_ERR_TIMEOUT:
                return "wait for response timeout.";
            case SUB_ERR_RESPONSE_ERROR:
                return "response is error.";
            case SUB_ERR_PARSE_DATA:
                return "parse data error.";
            case SUB_ERR_SPP_WRITE_FAILED:
                return "write spp data failed.";
            case SUB_ERR_DEVICE_DISCONNECTED:
                return "device is disconnected.";
            case SUB_ERR_RESPONSE_STATUS:
                return "response status is error.";
            case SUB_ERR_NOT_ALLOW_CONNECT:
                return "device is not allow to connect.";
            case SUB_ERR_OTA_TIMEOUT:
                return "OTA update timeout.";
            case SUB_ERR_AUTH_FAILED:
                return "auth device failed.";
            default:
                // Unknown sub-codes still give text with both numbers in decimal. For example,
                // code 3 with subCode 0x3001 gives "unknown error, code : 3, subCode : 12289".
                return "unknown error, code : " + code + ", subCode : " + subCode;
        }
    }
}
