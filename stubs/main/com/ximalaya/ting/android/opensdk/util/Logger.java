/*
 * Stand-in for Ximalaya's com.ximalaya.ting.android.opensdk.util.Logger (opensdk, served by no
 * registry reached here); only the member the app calls. The SD-card log goes to Android's log.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.util.Log;

public class Logger {
    public static void logToSd(String msg) {
        Log.d("XmLogger", msg);
    }
}
