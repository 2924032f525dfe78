/*
 * Stand-in for Umeng's com.umeng.commonsdk.debug.UMLogUtils (analytics SDK, served by no registry
 * reached here); only the member the app calls.
 */
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    /** Returns the text as it is. */
    public static String makeUrl(String text) {
        return text;
    }
}
