/*
 * Handles the device's answer to the step 02 check of whether the update file can be installed. On
 * status 0 with flag 0 it picks the next step from the connected device's info: a device that
 * needs the bootloader gets the MTU raised to 520 and goes straight to startUpdateData, skipping
 * step 03. Any other device, including one with no stored info, goes to startStep03. Flags 1 to 5
 * and unknown flags end the run through notifyError, and transport failures go to callbackError.
 */
package app.firmware.ota;

import com.quavidex.jlhelper.R;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.ota.InquireUpdateCmd;
import com.jieli.bluetooth.bean.response.InquireUpdateResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.jl_lib_set.JL_Log;

public class InquireUpdateCallback implements CommandCallback {
    private static final String TAG = "FirmwareUpgradeManager";

    public final FirmwareUpgradeManager upgradeManager;

    public InquireUpdateCallback(FirmwareUpgradeManager manager) {
        this.upgradeManager = manager;
    }
    @Override
    public void onCommandResponse(CommandBase commandBase) {
        InquireUpdateCmd cmd = (InquireUpdateCmd) commandBase;
        JL_Log.i(TAG, "Step02.发送升级文件校验信息，确认是否可以升级, \n"  + cmd);
        if (commandBase.getStatus() == 0) {
            InquireUpdateResponse response = (InquireUpdateResponse) cmd.getResponse();
            if (response != null) {
                switch (response.getCanUpdateFlag()) {
                    case 0:
                        // Device info is looked up in DeviceStatusManager by the session's
                        // connected device; a null result counts as not needing the bootloader.
                        TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance().getDeviceInfo(upgradeManager.getDeviceSession().getConnectedDevice());
                        if (null != deviceInfo && deviceInfo.isNeedBootLoader()) {
                            JL_Log.e(TAG, "NeedBootLoader==============================");
                            // The MTU is raised before startUpdateData, matching the path in
                            // EnterUpdateModeCallback.
                            ParseHelper.setMaxCommunicationMtu(520);
                            upgradeManager.startUpdateData();
                        } else {
                            JL_Log.e(TAG, "start upgradeStep03===========================");
                            FirmwareUpgradeManager.startStep03(upgradeManager);
                        }

                        break;
                    // Refusal flags map to codes: 1 to 65290, 2 to 65291, 3 to 65299, 4 to 65303,
                    // 5 to 65304; 65291 is also the code the status query uses for result 4.
                    case 1:
                        upgradeManager.notifyError(new BaseError(65290,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_low_equipmeent)));
                        break;
                    case 2:
                        upgradeManager.notifyError(new BaseError(65291,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_check_upgrade_file_failed)));
                        break;
                    case 3:
                        upgradeManager.notifyError(new BaseError(65299,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_upgrade_file_version_no_change)));
                        break;
                    case 4:
                        upgradeManager.notifyError(new BaseError(65303,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_tws_is_not_connected)));
                        break;
                    case 5:
                        upgradeManager.notifyError(new BaseError(65304,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_headset_not_in_charging)));
                        break;
                    default:
                        // Unlike the status query's default case, the unknown flag value is not
                        // added to the message, so flag 9 and flag 12 read the same.
                        upgradeManager.notifyError(new BaseError(65534,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_error_unkonwn)));
                        break;
                }
            } else {
                upgradeManager.notifyError(new BaseError(65286,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_empty)));
            }
        } else {
            // A non-zero status is appended to the message, so status 2 ends it with 2, and the
            // response flag is never read.
            upgradeManager.notifyError(new BaseError(65285,FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_status_error) + commandBase.getStatus()));
        }
    }

    @Override
    public void onErrCode(BaseError error) {
        JL_Log.e(TAG, "--->callbackError --11111");
        FirmwareUpgradeManager.callbackError(upgradeManager, error);
    }
}
