/*
 * Stand-in for Ximalaya's com.ximalaya.ting.android.player.cdn.CdnUtil (player SDK, served by no
 * registry reached here); only the member the app calls.
 */
package com.ximalaya.ting.android.player.cdn;

import java.util.Locale;

public class CdnUtil {
    /** The value with one decimal ("12.3"); with roundUp the decimal is rounded up, else to nearest. */
    public static String oneDecimal(float value, boolean roundUp) {
        double v = roundUp ? Math.ceil(value * 10) / 10 : value;
        return String.format(Locale.US, "%.1f", v);
    }
}
