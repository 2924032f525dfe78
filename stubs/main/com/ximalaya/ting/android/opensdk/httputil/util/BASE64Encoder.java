/*
 * Stand-in for the Ximalaya open SDK's Base64 helper (not served by any registry): standard Base64
 * without line breaks, through Android's Base64.
 */
package com.ximalaya.ting.android.opensdk.httputil.util;

import android.util.Base64;

public class BASE64Encoder {

    public static String encode(byte[] data) {
        if (data == null) return null;
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
