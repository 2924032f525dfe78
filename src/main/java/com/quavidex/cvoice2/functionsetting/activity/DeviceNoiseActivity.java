/*
 * Screen with three mutually exclusive noise-reduction levels shown as check boxes. Taps on the
 * surrounding rows, and on back, reach onViewClicked. Back closes the screen. Any other tap first
 * needs an SPP connection; it then clears all three boxes and checks only the one matching the
 * tapped row.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.log.LogStringUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class DeviceNoiseActivity extends BaseTitleActivity {

    public CheckBox mCbStrong;
    public CheckBox mCbDuring;
    public CheckBox mCbWeak;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_noise;
    }

    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        Intent intent = new Intent(activity, DeviceNoiseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.noise_reduction);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        // The check box drawables are reset after the base onCreate, so the bound fields are
        // expected to be set by then.
        LogStringUtils.resetCheckBoxDrawable(mCbStrong);
        LogStringUtils.resetCheckBoxDrawable(mCbDuring);
        LogStringUtils.resetCheckBoxDrawable(mCbWeak);
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnLeft) {
            finish();
            return;
        }
        SppDeviceManager sppDeviceManager = SppDeviceManager.getInstance();
        // Without a connection, the current selection stays unchanged and the connect dialog is
        // shown.
        if (!sppDeviceManager.isSppConnected()) {
            showConnectDeviceDialog();
            return;
        }

        // All boxes are cleared before the switch so that exactly one ends up checked; an id not
        // handled by the switch leaves all three unchecked.
        mCbStrong.setChecked(false);
        mCbWeak.setChecked(false);
        mCbDuring.setChecked(false);
        switch (view.getId()) {
            case R.id.rl_strong:
                mCbStrong.setChecked(true);
                break;
            case R.id.rl_during:
                mCbDuring.setChecked(true);
                break;
            case R.id.rl_weak:
                mCbWeak.setChecked(true);
                break;
        }

    }
}
