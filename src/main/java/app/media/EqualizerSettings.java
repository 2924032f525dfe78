/*
 * Copies the seven byte gain tables from EqPresetStore into one int table, with one row per preset
 * and one column per band label. Choosing a preset or changing a band then edits row 0 in place.
 */
package app.media;

import app.eq.EqPresetStore;

/**
 * The ten-band EQ of the EQ screen: band labels and the gain tables (dB, -12..12) of the presets
 * from EqPresetStore. Row 0 is the custom curve that the device reports; the last row is the flat
 * curve the reset selects.
 */
public class EqualizerSettings {
    public String[] bandLabels = {"31", "62", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"};
    public int[][] presetTable;

    public EqualizerSettings() {
        byte[][] presets = {EqPresetStore.gainPresetA, EqPresetStore.gainPresetB, EqPresetStore.gainPresetC,
                EqPresetStore.gainPresetD, EqPresetStore.gainPresetE, EqPresetStore.gainPresetF, EqPresetStore.gainPresetG};
        presetTable = new int[presets.length][bandLabels.length];
        for (int i = 0; i < presets.length; i++) {
            for (int band = 0; band < bandLabels.length; band++) {
                // Each byte widens to int with its sign, so -12 stays -12. A preset with fewer
                // than ten entries throws here, and entries past the tenth are ignored.
                presetTable[i][band] = presets[i][band];
            }
        }
    }

    public int[] getPreset(int index) {
        return presetTable[index];
    }

    /**
     * Sets one band of the custom curve (row 0).
     */
    public void setBandGain(int band, int gain) {
        presetTable[0][band] = gain;
    }

    /**
     * Makes preset index the custom curve.
     */
    public void selectPreset(int index) {
        // Row 0 is overwritten in place, so an array taken earlier from getPreset(0) shows the new
        // values; selecting index 0 copies the row onto itself and changes nothing.
        System.arraycopy(presetTable[index], 0, presetTable[0], 0, presetTable[0].length);
    }
}
