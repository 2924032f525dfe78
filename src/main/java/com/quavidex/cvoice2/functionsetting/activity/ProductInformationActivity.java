/*
 * Shows the firmware version, serial number, device name and production date of the connected
 * device. refreshInfo uses the firmware string cached in DeviceStateHolder when there is one, and
 * otherwise sends command 27 to request it. The reply comes back as a versionAction event, whose
 * bytes go to displayInfo, which both fills the views and writes the cache. The name view is
 * filled both from the Bluetooth device name and from the firmware string, and whichever is
 * written last wins.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.spp.DeviceStateHolder;
import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class ProductInformationActivity extends BaseTitleActivity {

    public static void start(Activity activity) {

        AppUtils.sendFloatAnimationBroadcast(activity);

        Intent intent = new Intent(activity, ProductInformationActivity.class);
        activity.startActivity(intent);
    }

    public TextView mTvFirmwareVersion;
    public TextView mTvSerialNumber;
    public TextView mTvName;
    public TextView mTvProductionDate;

    public final void refreshInfo() {
        String info = DeviceStateHolder.getInstance().firmwareInfo;
        // An empty cache means no firmware string has been parsed yet, so it asks the device. The
        // answer fills the views later through getEventBus.
        if (TextUtils.isEmpty(info)) {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(27, (byte) 1);
        } else {
            displayInfo(info);
        }
        // This runs after displayInfo, so when a cached string exists the Bluetooth name replaces
        // the name parsed from it.
        BluetoothDevice device = SppDeviceManager.getInstance().getBluetoothDevice();
        if (device != null) {
            String nameStr = device.getName();

            mTvName.setText(nameStr);
        }

    }

    @Override
    public void getEventBus(EventBusMessage event) {
        // Events that arrive after destruction are ignored so that views are not updated.
        if (destroyed) {
            return;
        }
        String msg = event.message;
        //连接成功
        if ("_action_sppconnect".equals(msg)) {
            this.refreshInfo();
        }
        if (SppActions.versionAction.equals(msg)) {
            byte[] versionBytes = (byte[]) event.value;
            // Replies of two bytes or fewer are ignored.
            if (versionBytes.length <= 2) return;
            // new String(byte[]) decodes with the platform default charset.
            displayInfo(new String(versionBytes));

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_product_information;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.product_information_title);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        this.refreshInfo();

    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }

    public final void displayInfo(String version) {
        // Every slash is removed before splitting, and this cleaned string is what gets cached.
        version = version.replaceAll("/", "");
        String nameStr = "";

        DeviceStateHolder.getInstance().firmwareInfo = version;
        String[] infoStr = version.split("_");
        // At least five underscore-separated fields are required, though only the first four are
        // shown. For example, V1_SN2_Box-5566_D1_x gives version V1, serial SN2, name field
        // Box-5566 and date D1.
        if (infoStr.length > 4) {
            mTvFirmwareVersion.setText(infoStr[0]);
            mTvSerialNumber.setText(infoStr[1]);
            if (!TextUtils.isEmpty(infoStr[2]) && SppDeviceManager.getInstance().getBluetoothDevice() != null) {
                String macStr = SppDeviceManager.getInstance().getBluetoothDevice().getAddress().replace(":", "");
                // Removing the colons leaves 12 hex digits, so substring(8) keeps the last four.
                // For example, an address ending in 55:66 yields 5566.
                String hardMacStr = macStr.substring(8);

                if (infoStr[2].contains(hardMacStr)) {
                    // Drops the suffix and the one character before it, so a name field Box-5566
                    // becomes Box.
                    nameStr = infoStr[2].substring(0, infoStr[2].indexOf(hardMacStr) - 1);
                } else {
                    nameStr = infoStr[2];
                }
            }
            // nameStr stays empty when the name field is empty or no device is known, and then the
            // name view is blanked.
            mTvName.setText(nameStr);
            mTvProductionDate.setText(infoStr[3]);
        }
    }

}
