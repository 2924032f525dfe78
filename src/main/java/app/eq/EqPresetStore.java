/*
 * Keeps seven fixed tables of ten signed byte gains, gathered in gainPresets, and reads a saved
 * preset back from shared preferences as JSON through one shared Gson instance.
 */
package app.eq;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.bluetooth.event.EqPreset;

import com.google.gson.Gson;

public class EqPresetStore {
    public static final byte[] gainPresetA = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] gainPresetB = {-2, 0, 2, 4, -2, -2, 0, 0, 4, 4};
    public static final byte[] gainPresetC = {3, 1, 0, -2, -4, -4, -2, 0, 1, 2};
    public static final byte[] gainPresetD = {0, 8, 8, 4, 0, 0, 0, 0, 2, 2};
    public static final byte[] gainPresetE = {0, 0, 0, 4, 4, 4, 0, 2, 3, 4};
    public static final byte[] gainPresetF = {-2, 0, 0, 2, 2, 0, 0, 0, 4, 4};
    public static final byte[] gainPresetG = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static Gson gson;

    /**
     * The tables in the order of the preset names (R.array.jielieq_text).
     */
    public static byte[][] gainPresets;

    static {
        // Array order sets each table's index: gainPresetA is 0 and gainPresetG is 6, so seven
        // indexes are valid.
        gainPresets = new byte[][]{gainPresetA, gainPresetB, gainPresetC, gainPresetD, gainPresetE, gainPresetF, gainPresetG};
        gson = new Gson();
    }

    /**
     * The gain table of a preset; an index outside the tables gives the flat one.
     */
    public byte[] getEqValues(byte index) {
        // Returns the shared static array itself, so writing into it changes the table for every
        // caller; an index of 7 or -1 falls back to gainPresetA.
        return index >= 0 && index < gainPresets.length ? gainPresets[index] : gainPresetA;
    }

    public  static EqPreset loadEqPreset(Context context) {
        SharedPreferences preference = context.getSharedPreferences("jieli_preference", Context.MODE_PRIVATE);
        String eqPresetStr = preference.getString("KEY_EQ_PRESET", "");
        // A missing key reads as the empty default, so it gives null just as an empty stored
        // string does.
        if (TextUtils.isEmpty(eqPresetStr)) {
            return null;
        }
        return gson.fromJson(eqPresetStr, EqPreset.class);
    }
}
