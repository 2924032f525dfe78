/*
 * Turns colour picker callbacks into colour text on a ColorsActivity, clearing any preset
 * selection when the user drags.
 */
package app.ui.listener;

import app.device.ui.AppUtils;

import com.quavidex.cvoice2.functionsetting.activity.ColorsActivity;
import com.lsp.HSVColorPickerView;

/**
 * Color picker view listener
 **/
public class ColorPickerListener implements HSVColorPickerView.OnColorChangedListener {

    public final ColorsActivity activity;

    public ColorPickerListener(ColorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color, boolean fromUser) {
        if (fromUser) {
            activity.clearSelection();
        }

        // selectedIndex is used as a counter here: starting from 0, calls one to six only
        // increment it, and the seventh applies the colour as hex and resets it to 0. Nothing is
        // applied while the activity is not enabled.
        if (activity.enabled) {
            // Only every seventh change is applied
            if (activity.selectedIndex == 6) {
                ColorsActivity.applyColorText(activity, AppUtils.colorToHex(color));
                activity.selectedIndex = 0;
            } else {
                activity.selectedIndex++;
            }
        }
    }

    /**
     * An explicit selection bypasses both the enabled flag and the counter and applies the given
     * hex string directly.
     */
    @Override
    public void onColorSelected(int color, int hue, int saturation, String hexColor) {
        activity.clearSelection();
        ColorsActivity.applyColorText(activity, hexColor);
    }
}
