/*
 * Low-band counterpart of the high-volume listener: it saves the value, shows it offset by 12 and
 * sends all volume values.
 */
package app.ui.listener;

import com.quavidex.cvoice2.functionmain.weight.EqAdjustVolumnView;
import com.quavidex.cvoice2.functionsetting.activity.JieLiEqActivity;

public class LowVolumeListener implements EqAdjustVolumnView.VolumeListener {
    public final JieLiEqActivity activity;

    public LowVolumeListener(JieLiEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        // Stored before sending so that sendVolumeValues sees the new low value.
        activity.lowVolume = value;
        // Shown relative to an offset of 12
        activity.tvLowVolumnValue.setText((value-12)+"");
        activity.sendVolumeValues();
    }
}
