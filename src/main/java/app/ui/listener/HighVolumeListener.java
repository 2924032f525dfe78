/*
 * Stores the high-band value on the EQ activity, shows it relative to 12 and sends the updated
 * values to the device.
 */
package app.ui.listener;

import com.quavidex.cvoice2.functionmain.weight.EqAdjustVolumnView;
import com.quavidex.cvoice2.functionsetting.activity.JieLiEqActivity;

public class HighVolumeListener implements EqAdjustVolumnView.VolumeListener {
    public final JieLiEqActivity activity;

    public HighVolumeListener(JieLiEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        activity.highVolume = value;
        // The label is offset by 12: a raw 12 shows as 0, 0 shows as -12 and 24 shows as 12.
        activity.tvHighVolumnValue.setText((value-12)+"");
        activity.sendVolumeValues();
    }
}
