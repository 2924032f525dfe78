/*
 * Local error codes for client-side failures, numbered from 1000, above the range of HTTP status
 * codes, with translateErrorMsg giving each a fixed English text.
 */
package com.jieli.jl_http.util;

/**
 * 本地错误码
 */
public class HttpCode {

    public static final int ERR_NO_API = 1000;
    public static final int ERR_PARAMETER = 1001;
    public static final int ERR_REQUEST_FAILED = 1002;
    public static final int ERR_HTTP_STATUS = 1003;
    public static final int ERR_RESPONSE_DATA = 1004;
    public static final int ERR_AUTH_KEY = 1005;
    /**
     * 1006 has no constant, so translateErrorMsg reports it as unknown.
     */
    public static final int ERR_SERVER = 1007;
    public static final int ERR_OPEN_FILE = 1008;
    public static final int ERR_WRITE_FILE = 1009;

    /**
     * Always returns non-null text; a code with no case, for example 1006, gives "unknown error :
     * 1006".
     */
    public static String translateErrorMsg(int code) {
        switch (code) {
            case ERR_NO_API:
                return "http api is not initialized.";
            case ERR_PARAMETER:
                return "parameter is empty or invalid.";
            case ERR_REQUEST_FAILED:
                return "request failed.";
            case ERR_HTTP_STATUS:
                return "http status is not successful.";
            case ERR_RESPONSE_DATA:
                return "response data is empty or can not be parsed.";
            case ERR_AUTH_KEY:
                return "auth key is empty.";
            case ERR_SERVER:
                return "server returned a failure code.";
            case ERR_OPEN_FILE:
                return "can not open the file.";
            case ERR_WRITE_FILE:
                return "failed to write the file.";
            default:
                return "unknown error : " + code;
        }
    }
}
