/*
 * Shows the connected device's name and firmware version, and starts a firmware upgrade. The
 * version comes from the cache in DeviceStateHolder when one is present. Otherwise it is
 * requested, and the reply, handled in getEventBus, is decoded, cached and shown. Tapping upgrade
 * needs an SPP connection; it then shows a confirmation dialog wired to UpGradeConfirmListener and
 * sends a command frame to the device. showUpIngDialog, also reachable through the static
 * openUpIngDialog, opens the in-progress dialog and keeps it in upIngDialog.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.spp.DeviceStateHolder;
import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;
import app.ui.listener.UpGradeConfirmListener;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.dialog.UpGradeDialogFragment;
import com.quavidex.cvoice2.functionsetting.dialog.UpIngDialogFragment;

public class UpGradeActivity extends BaseTitleActivity {
    public TextView mTvNew;
    public TextView mTvDeviceName;
    public TextView mTvDeviceCode;
    /**
     * In-progress dialog; set by showUpIngDialog and replaced by each later call.
     */
    public UpIngDialogFragment upIngDialog;

    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        Intent intent = new Intent(activity, UpGradeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Static entry point for callers that hold only the activity reference.
     */
    public static void openUpIngDialog(UpGradeActivity activity) {
        activity.showUpIngDialog();
    }

    public final void showUpIngDialog() {
        upIngDialog = new UpIngDialogFragment();
        upIngDialog.show(getSupportFragmentManager(), "");
        upIngDialog.setCancelListener(() -> {
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        super.getEventBus(message);
        if (destroyed) {
            return;
        }
        String action = message.message;
        if (SppActions.versionAction.equals(action)) {
            // The reply's bytes become text using the platform's default charset. The text is
            // cached, so a later visit shows it without asking the device.
            String firmwareInfo = new String((byte[]) message.value);
            DeviceStateHolder.getInstance().firmwareInfo = firmwareInfo;
            mTvDeviceCode.setText(firmwareInfo);
        }

        if (SppActions.autoOtaAction.equals(action)) {
            byte upgradeResult = (byte) message.value;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.firmware_upgrade_title);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        String firmwareInfo = DeviceStateHolder.getInstance().getFirmwareInfo();
        // A null or empty cache triggers a request. The reply fills only the version, so on this
        // path the device name is not set.
        if (TextUtils.isEmpty(firmwareInfo)) {
            SppDeviceManager.getInstance().requestFirmwareVersion();
        } else {
            mTvDeviceCode.setText(firmwareInfo);
            String deviceName = "";
            // The name is trimmed only when a device exists and reports a non-empty name;
            // otherwise the shown name is empty.
            if (SppDeviceManager.getInstance().getBluetoothDevice() != null) {
                if (!TextUtils.isEmpty(SppDeviceManager.getInstance().getBluetoothDevice().getName())) {
                    // Strip the address suffix (last four hex digits) and its separator from the name
                    String defaultName = SppDeviceManager.getInstance().getBluetoothDevice().getAddress().replace(":", "").substring(8);
                    // The colon-free address has 12 hex digits, so substring(8) keeps the last
                    // four, and the match is case-sensitive. With the name Speaker-ABCD and the
                    // digits ABCD, indexOf gives 8, index becomes 7 and the name shown is Speaker.
                    // A match at position 0 gives an index of -1 and an empty name.
                    if (SppDeviceManager.getInstance().getBluetoothDevice().getName().contains(defaultName)) {
                        int index = SppDeviceManager.getInstance().getBluetoothDevice().getName().indexOf(defaultName) - 1;
                        deviceName = index >= 0 ? SppDeviceManager.getInstance().getBluetoothDevice().getName().substring(0, index) : "";
                    } else {
                        deviceName = SppDeviceManager.getInstance().getBluetoothDevice().getName();
                    }
                }
            }
            mTvDeviceName.setText(deviceName);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.upgrade:
                // Only the upgrade action needs a connection; the back button works without one.
                if (!SppDeviceManager.getInstance().isSppConnected()) {
                    showConnectDeviceDialog();
                    return;
                }
                UpGradeDialogFragment upGradeDialogFragment = new UpGradeDialogFragment();
                upGradeDialogFragment.show(getSupportFragmentManager(), "");
                upGradeDialogFragment.setListener(new UpGradeConfirmListener(this));
                // The frame is sent in the same click that opens the dialog, without waiting for
                // the dialog.
                SppDeviceManager.getInstance().protocol.sendCommandFrame(-112, (byte) 1);
                break;
        }
    }
}
