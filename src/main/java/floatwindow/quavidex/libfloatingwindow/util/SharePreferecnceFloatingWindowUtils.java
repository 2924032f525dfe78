/*
 * Stores the floating window's saved position string in a private SharedPreferences file, taking
 * the Context from SingleInstanceFloatingWindow's instance. FloatWindowManager reads the string as
 * "x-y", and an absent value comes back as the empty string, which selects the default position.
 */
package floatwindow.quavidex.libfloatingwindow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;

public class SharePreferecnceFloatingWindowUtils {
    public static final String SHARE_CSMART = "floatingwindow";
    public static final String SHARE_FLOATINGWINDOW_DATA = "floatingwindowshare.floatingwindow.data";

    public static SharedPreferences getSharedPreferences() {
        return SingleInstanceFloatingWindow.getInstance().getContext().getSharedPreferences(SHARE_CSMART, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        // Each call opens a fresh editor on the same preferences file.
        return getSharedPreferences().edit();
    }

    public WifiInfo wifiInfo;


    public static void setFloatingWindowData(String value) {
        // commit writes synchronously on the calling thread before returning.
        getEditor().putString(SHARE_FLOATINGWINDOW_DATA, value).commit();
    }

    public static String getFloatingWindowData() {
        return getSharedPreferences().getString(SHARE_FLOATINGWINDOW_DATA, "");
    }


}
