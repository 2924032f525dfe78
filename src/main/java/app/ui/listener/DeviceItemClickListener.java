/*
 * Forwards a clicked list position to JLDeviceDetailActivity's static item handler for the
 * activity it was built with.
 */
package app.ui.listener;

import android.view.View;

import app.listener2.ItemClickListener;

import com.quavidex.cvoice2.functionsetting.activity.JLDeviceDetailActivity;

/**
 * @desc: the device item detail activity
 */
public class DeviceItemClickListener implements ItemClickListener {
    public final JLDeviceDetailActivity activity;

    public DeviceItemClickListener(JLDeviceDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(View view, int postion) {
        // The position is passed through unchanged, so its bounds are left to handleItemClick.
        JLDeviceDetailActivity.handleItemClick(activity, postion);
    }
}
