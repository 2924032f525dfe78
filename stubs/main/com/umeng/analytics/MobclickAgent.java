/*
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics SDK, served by no registry
 * reached here); only the members the app calls. Page statistics are not collected.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
