/*
 * Handles a tap on one flashlight row by opening the device detail for that row's LED scene, but
 * only while the SPP link is connected.
 */
package app.ui.listener;

import android.view.View;

import app.device.spp.SppCommandManager;
import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionsetting.activity.JLFlashLightSettingActivity;
import com.quavidex.cvoice2.functionsetting.bean.LedBean;

/**
 * @desc: flashlight detail
 */
public class FlashLightClickListener implements View.OnClickListener {
    public final JLFlashLightSettingActivity.MyFlashLightAdapter adapter;
    /**
     * Fixed when the listener is created, so the adapter's data must still hold this row's LedBean
     * at the same index when the row is clicked.
     */
    public final int position;

    public FlashLightClickListener(JLFlashLightSettingActivity.MyFlashLightAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a connection the user gets a toast and no screen is opened.
        if (!SppCommandManager.getInstance().isConnected) {
            AppUtils.showToast(R.string.please_connect_the_device);
            return;
        }

        // Assumes the adapter's list element is a LedBean. Any other type throws
        // ClassCastException.
        LedBean bean = (LedBean) adapter.data.get(position);
        adapter.activity.startDeviceDetail(bean, bean.getScene());
    }
}
