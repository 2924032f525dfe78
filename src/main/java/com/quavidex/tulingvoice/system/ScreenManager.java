/*
 * Static wrappers over Settings.System; each call goes straight to the content resolver with no
 * caching, so a read gives the value at that moment.
 */
package com.quavidex.tulingvoice.system;

import android.content.Context;
import android.provider.Settings;

/**
 * System screen brightness (0 to 255) and its mode; writing needs the WRITE_SETTINGS grant.
 */
public class ScreenManager {

    /**
     * The current brightness, or the middle of the range when the setting cannot be read.
     */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
    }

    /**
     * 0 is manual (Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL), 1 automatic.
     */
    public static void setScreenMode(Context context, int mode) {
        // mode is written as given, with no check against the two known values.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    public static void setScreenBrightness(Context context, int brightness) {
        // No clamping: a value outside 0 to 255 is written as is.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }
}
