/*
 * Stand-in for Ximalaya's com.ximalaya.ting.android.player.Logger (player SDK, served by no
 * registry reached here); only the member the app calls: Android's log.
 */
package com.ximalaya.ting.android.player;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
