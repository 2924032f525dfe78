/*
 * Handles the main-volume slider: it stores the value, shows it and applies it through the
 * activity's own main-volume setter.
 */
package app.ui.listener;

import com.quavidex.cvoice2.functionmain.weight.EqAdjustVolumnView;
import com.quavidex.cvoice2.functionsetting.activity.JieLiEqActivity;

public class MainVolumeListener implements EqAdjustVolumnView.VolumeListener {

    public final JieLiEqActivity activity;

    public MainVolumeListener(JieLiEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        activity.mainVolume = value;
        // Unlike the EQ band labels, the main volume is shown without the offset of 12.
        activity.tvMainVolumnValue.setText(value+"");
        activity.setMainVolume(value);
    }
}
