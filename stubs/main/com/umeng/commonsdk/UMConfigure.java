/*
 * Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (analytics SDK, served by no registry reached
 * here); only the members the app calls. Analytics is switched off: init records nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
