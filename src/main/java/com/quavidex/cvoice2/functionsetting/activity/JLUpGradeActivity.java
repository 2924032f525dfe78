/*
 * The firmware upgrade screen. onCreate reads the connected device's address, name and product id,
 * registers otaListener with SppCommandManager and asks ApiManager2 for an update through
 * OtaCheckCallback. While downloadUrl is null the upgrade button does not go on. Confirming goes
 * through UpGradeDialogFragment and its UpGradeDialogListener, and downloadFirmware saves the file
 * and hands it to a new FirmwareUpgradeManager; a non-null upgradeManager means an upgrade is
 * running. Progress events update the UpIngDialogFragment, and showResult ends the upgrade by
 * clearing upgradeManager and replacing the progress dialog with a result dialog.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.bluetooth.dispatch.BluetoothEventAdapter;
import app.bluetooth.dispatch.DeviceSession;
import app.device.spp.SppCommandManager;
import app.device.ui.AppUtils;
import app.firmware.ota.FirmwareUpgradeManager;
import app.net.ApiManager2;
import app.ui.listener.OtaCheckCallback;
import app.ui.listener.UpGradeDialogListener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.dialog.UpGradeDialogFragment;
import com.quavidex.cvoice2.functionsetting.dialog.UpIngDialogFragment;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_http.JL_HttpClient;
import com.jieli.jl_http.interfaces.IDownloadListener;

/**
 * Firmware upgrade of the connected JieLi device: the OTA server is asked for firmware of this
 * device (OtaCheckCallback, "new" mark), and on confirm the file is downloaded and sent to the
 * device by FirmwareUpgradeManager; its progress and result show in the upgrade dialog.
 * deviceType is the device's product id and deviceAddress its Bluetooth address, as the server's
 * list names them (versionCode, projectCode).
 */
public class JLUpGradeActivity extends BaseTitleActivity {
    public TextView tvNew;
    public TextView tvDeviceName;
    public TextView tvDeviceCode;

    /**
     * -1 until the device's target info is read; then it holds the product id shown in
     * tvDeviceCode.
     */
    public int deviceType = -1;
    /**
     * Stays empty when no device was connected when the screen was created.
     */
    public String deviceAddress = "";
    /**
     * Null means there is no newer firmware, and onViewClicked refuses to upgrade.
     */
    public String downloadUrl;
    public String savePath;

    public UpIngDialogFragment upIngDialog;
    /**
     * Non-null from the start of sending until showResult; the otaListener callbacks check it to
     * tell whether an upgrade is running.
     */
    public FirmwareUpgradeManager upgradeManager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, JLUpGradeActivity.class));
    }

    /**
     * The dialog is kept in upIngDialog so showResult can dismiss it.
     */
    public static void showProgressDialog(JLUpGradeActivity activity) {
        activity.upIngDialog = new UpIngDialogFragment();
        activity.upIngDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Progress (0-100) and errors of the upgrade; a link that drops while the file is being sent
     * ends the upgrade as an error.
     */
    public final BluetoothEventAdapter otaListener = new BluetoothEventAdapter() {
        @Override
        public void onIntEvent(int value) {
            if (upIngDialog != null) {
                upIngDialog.showProgress(value);
            }
            // A value of 100 or more ends the upgrade only while one is running. showResult then
            // clears upgradeManager, so a second 100 shows no second result.
            if (value >= 100 && upgradeManager != null) {
                showResult(R.string.firmware_upgrade_success);
            }
        }

        @Override
        public void onError(BaseError error) {
            // Errors that arrive with no upgrade running, or after its result, are dropped.
            if (upgradeManager == null) return;
            AppUtils.logError("JL OTA error: " + error);
            showResult(R.string.firmware_upgrade_failed);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Any status other than 1 counts as a lost link. It is handed to the manager as an
            // error only while upgrading is true.
            if (status != 1 && upgradeManager != null && upgradeManager.upgrading) {
                upgradeManager.notifyError(new BaseError(status, "device disconnected during the upgrade"));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.firmware_upgrade_title);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        tvNew = findViewById(R.id.tv_new);
        tvDeviceName = findViewById(R.id.device_name);
        tvDeviceCode = findViewById(R.id.device_code);
        tvNew.setVisibility(View.GONE);
        mBtnLeft.setOnClickListener(this::onViewClicked);
        findViewById(R.id.upgrade).setOnClickListener(this::onViewClicked);

        // The device is read only from a live link; without one, the name, code and address keep
        // their defaults.
        BluetoothDevice device = SppCommandManager.getInstance().isConnected ? SppCommandManager.getInstance().getBluetoothDevice() : null;
        if (device != null) {
            deviceAddress = device.getAddress();
            tvDeviceName.setText(device.getName());
            // Target info comes from the JieLi SDK's DeviceStatusManager; when it is null,
            // deviceType stays at -1.
            TargetInfoResponse targetInfo = DeviceStatusManager.getInstance().getDeviceInfo(device);
            if (targetInfo != null) {
                deviceType = targetInfo.getPid();
                tvDeviceCode.setText(String.valueOf(deviceType));
            }
        }
        // Registered before the OTA query and unregistered in onDestroy; the two calls must stay
        // paired.
        SppCommandManager.getInstance().registerCallback(otaListener);
        ApiManager2.getInstance().fetchOtaUpdate(new OtaCheckCallback(this));
    }

    @Override
    public void onDestroy() {
        SppCommandManager.getInstance().unregisterCallback(otaListener);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.upgrade:
                // The connection is checked before downloadUrl, so an unconnected device always
                // gets the connect dialog first.
                if (!SppCommandManager.getInstance().isConnected) {
                    showConnectDeviceDialog();
                    return;
                }
                // No firmware newer than the device's on the server.
                if (downloadUrl == null) {
                    AppUtils.showToast(R.string.ota_error_msg_upgrade_file_version_no_change);
                    return;
                }
                UpGradeDialogFragment upGradeDialogFragment = new UpGradeDialogFragment();
                upGradeDialogFragment.show(getSupportFragmentManager(), "");
                upGradeDialogFragment.setListener(new UpGradeDialogListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the firmware to savePath, then starts the upgrade with it.
     */
    public void downloadFirmware() {
        JL_HttpClient.getInstance(getApplicationContext()).downloadFile(downloadUrl, savePath, new IDownloadListener() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onStop(String filePath) {
                if (destroyed) return;
                // Assigning upgradeManager before start makes the otaListener checks treat the
                // upgrade as running as soon as it begins.
                upgradeManager = new FirmwareUpgradeManager(DeviceSession.getInstance());
                upgradeManager.start(filePath);
            }

            @Override
            public void onError(int code, String message) {
                AppUtils.logError("firmware download failed: " + code + " " + message);
                // A failed download ends the same way as a failed upgrade, with the failure result
                // dialog.
                showResult(R.string.firmware_upgrade_failed);
            }
        });
    }

    /**
     * Replaces the progress dialog by the result (a string id the dialog knows); the upgrade is
     * over.
     */
    public final void showResult(int state) {
        // Cleared before the destroyed check, so the upgrade counts as over even when the screen
        // is already gone.
        upgradeManager = null;
        if (destroyed) return;
        if (upIngDialog != null) {
            // dismissAllowingStateLoss still works after the activity has saved its state, where a
            // plain dismiss would throw.
            upIngDialog.dismissAllowingStateLoss();
            upIngDialog = null;
        }
        UpIngDialogFragment resultDialog = new UpIngDialogFragment();
        resultDialog.setUpgradeState(state);
        resultDialog.show(getSupportFragmentManager(), "");
    }
}
