/*
 * Stand-in for the Ximalaya open SDK's preference helper (not served by any registry): one
 * SharedPreferences file, with the members the bundled free-flow code calls.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static final String FILE_NAME = "ximalaya_opensdk";
    public static SharedPreferencesUtil instance;

    public final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * An absent key gives "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void removeByKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
