/*
 * Reads identifiers and manifest settings from an Android Context. getDeviceid and getUid share
 * one scheme: a two-letter tag is put before the secure ANDROID_ID setting, and the result is
 * forced to exactly 16 characters, so the two values differ only in their tag.
 */
package com.jieli.ai.deepbrain.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Apputil {

    /**
     * Returns the telephony service's device id, which the platform guards behind the phone-state
     * permission.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getDeviceId();
    }

    /**
     * Looks up key in the application's manifest meta-data bundle; a null context is rejected
     * before any lookup.
     */
    public static String getMetaData(Context context,String key){
        if (context == null) {
            throw new RuntimeException("请先将SpeechAiManager初始化");
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }

        Bundle bundle = appInfo.metaData;

        return bundle.getString(key);
    }
    /**
     * device id 长度为16
     */
    public static String getDeviceid(Context context) {
        String deviceid = null;
        if (context == null) {
            throw new RuntimeException("获取uid失败，context为空");
        } else {
            deviceid = "de" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // Example: a 16-character ANDROID_ID gives 18 characters and is cut to its first 16, while
        // a short id "abc" gives "deabc", which is doubled, padded and cut to "deabcdeabc123456";
        // a result of exactly 16 comes out unchanged.
        if (deviceid.length() > 16) {
            deviceid = deviceid.substring(0, 16);
        } else {
            deviceid = deviceid + deviceid + "123456789123456789";
            deviceid = deviceid.substring(0, 16);
        }
        return deviceid;
    }

    public static String getUid(Context context) {
        String uid = null;
        if (context == null) {
            throw new RuntimeException("获取uid失败，context为空");
        } else {
            uid = "ai" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (uid.length() > 16) {
            uid = uid.substring(0, 16);
        } else {
            uid = uid + uid + "123456789123456789";
            uid = uid.substring(0, 16);
        }
        return uid;
    }
}
