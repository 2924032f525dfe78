/*
 * Reads and writes key-value settings in one private SharedPreferences file, named by
 * PREFERENCES_NAME and shared by all SDK callers.
 */
package com.jieli.bluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的SharedPreferences存储
 */
public class PreferencesHelper {
    private static final String PREFERENCES_NAME = "jl_bluetooth_sdk";

    public static SharedPreferences getSharedPreferences(Context context) {
        // The context must not be null; every helper goes through here and would throw.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putStringValue(Context context, String key, String value) {
        // apply writes to disk asynchronously, so reads in this process see the value at once
        // while the file is updated later.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putIntValue(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
