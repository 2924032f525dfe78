/*
 * Encodes a byte array as standard Base64 on one line with Android's Base64, and throws a checked
 * Exception on null input.
 */
package com.jieli.ai.deepbrain.utils;

import android.util.Base64;

/**
 * Base64编码工具
 */
public class Base64Utils {

    /**
     * Standard Base64 on one line, without line breaks.
     */
    public static String base64Encode(byte[] data) throws Exception {
        if (data == null) {
            throw new Exception("base64Encode: data is null");
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
