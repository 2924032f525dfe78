/*
 * Static helpers: one reads a value from the app's manifest meta-data as text, the other tests a
 * string for null or empty.
 */
package com.jieli.jl_http.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 接口工具
 */
public class ApiUtil {

    /**
     * Reads a value from the application's manifest meta-data. Returns null when the context is
     * null, the key is absent or the package cannot be read.
     */
    public static String getMetaMsg(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all.
            if (metaData == null) return null;
            Object value = metaData.get(key);
            // String.valueOf turns non-string values into text; a meta-data number that Android
            // stores as an Integer, such as 123, comes back as "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean checkIsEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
