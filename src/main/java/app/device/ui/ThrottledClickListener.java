/*
 * An abstract click listener that ignores taps within 1500 ms of the last handled one and then
 * applies an EQ preset choice. It casts itself to the adapter's ItemClickListener, and that
 * adapter's select listener to the activity's TypeClickListener. It then marks the position in
 * both adapters, updates the bar and line views, and sends the preset to the device when
 * connected. Any subclass must be an ItemClickListener whose adapter's select listener is a
 * TypeClickListener, or the casts throw ClassCastException.
 */
package app.device.ui;

import android.view.View;

import com.quavidex.cvoice2.functionsetting.activity.JieLiEqActivity.TypeClickListener;
import com.quavidex.cvoice2.functionsetting.adapter.JieLiEqTypeListAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.JieLiEqTypeListAdapter.ItemClickListener;
import com.quavidex.cvoice2.functionsetting.adapter.JieLiEqTypeListAdapter.TypeSelectListener;

import app.device.spp.SppCommandManager;
import app.bluetooth.event.EqBandSetting;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {

    /**
     * Kept per instance, so each listener is throttled separately. The starting value of 0 lets
     * the first click through.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignore clicks within 1500 ms of the last handled one
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            ItemClickListener clickListener = ((ItemClickListener) this);
            // The timestamp is already updated before this check, so a click with no select
            // listener still starts a new 1500 ms window.
            if (JieLiEqTypeListAdapter.getTypeSelectListener(clickListener.adapter) !=
                    null) {
                clickListener.adapter.setSelectedPosition(clickListener.position);
                TypeSelectListener selectListener =
                        JieLiEqTypeListAdapter.getTypeSelectListener(clickListener.adapter);
                int position = clickListener.position;

                TypeClickListener typeClickListener = ((TypeClickListener) selectListener);
                typeClickListener.activity.eqTypeAdapter.setSelectedPosition(position);

                // With presets loaded, the preset at this position drives both views and is sent
                // to the device if connected. With none loaded, eqUtil values keyed by the
                // position cast to byte are used, and nothing is sent.
                if (typeClickListener.activity.eqPresets.size() != 0) {
                    typeClickListener.activity.eqBarAdapter.setEqData(typeClickListener.activity.eqPresets.get(position));
                    typeClickListener.activity.mEqLineView.setData(typeClickListener.activity.eqPresets.get(position).gains);
                    EqBandSetting eqBandSetting =typeClickListener.activity.eqPresets.get(position);
                    // send cmd
                    if (SppCommandManager.getInstance().isConnected) {
                        SppCommandManager.getInstance().sendCommandObject(eqBandSetting, null);
                    }

                } else {
                    typeClickListener.activity.eqBarAdapter.setByteGains(typeClickListener.activity.eqUtil.getEqValues((byte) position));
                    typeClickListener.activity.mEqLineView.setData(typeClickListener.activity.eqUtil.getEqValues((byte) position));
                }
                // Scrolls only after the selection and views are updated.
                typeClickListener.activity.scrollToPreset(position);
            }
        }
    }
}
