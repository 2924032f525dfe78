/*
 * Stores the MPush session string under the single key "session" in the given SharedPreferences,
 * so it outlives the process. getSession returns null when nothing was saved or after
 * clearSession, and writes use apply, which saves in the background.
 */
package com.jieli.ai.deepbrain.mpush.android;

import android.content.SharedPreferences;

import com.mpush.api.connection.SessionStorage;

/**
 * 使用SharedPreferences保存Session
 */
public final class SPSessionStorage implements SessionStorage {

    public final SharedPreferences preferences;

    public SPSessionStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void clearSession() {
        preferences.edit().remove("session").apply();
    }

    @Override
    public String getSession() {
        return preferences.getString("session", null);
    }

    @Override
    public void saveSession(String sessionContext) {
        preferences.edit().putString("session", sessionContext).apply();
    }
}
