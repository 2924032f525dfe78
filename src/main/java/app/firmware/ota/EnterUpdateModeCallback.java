/*
 * Handles the device's reply to the request to enter update mode for FirmwareUpgradeManager. Only
 * status 0 with a response whose flag is 0 raises the MTU to 520 and starts transfer through
 * startUpdateData. Every other outcome reports a BaseError: 65292 for a refused flag, 65286 for a
 * missing response and 65285 for a non-zero status. Transport failures go to callbackError
 * instead.
 */
package app.firmware.ota;

import com.quavidex.jlhelper.R;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.ota.EnterUpdateModeCmd;
import com.jieli.bluetooth.bean.response.EnterUpdateModeResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.jl_lib_set.JL_Log;

public class EnterUpdateModeCallback implements CommandCallback {
        private static final String TAG = "FirmwareUpgradeManager";

        public final FirmwareUpgradeManager upgradeManager;

        public EnterUpdateModeCallback(FirmwareUpgradeManager manager) {
            this.upgradeManager = manager;
        }

        @Override
        public void onCommandResponse(CommandBase commandBase) {
            // The cast holds only while this callback is attached to an EnterUpdateModeCmd; any
            // other command type throws ClassCastException here.
            EnterUpdateModeCmd cmd = (EnterUpdateModeCmd) commandBase;
            JL_Log.i(TAG, "Step03.请求进入升级模式, \n" + cmd);
            if (commandBase.getStatus() == 0) {
                //开始传输升级文件
                EnterUpdateModeResponse response = (EnterUpdateModeResponse) cmd.getResponse();
                if (response != null) {
                    if (response.getCanUpdateFlag() == 0) {
                        JL_Log.w(TAG, "enter upgrade mode success, waiting for device command.");
                        // The limit is set before startUpdateData, so it is already in place when
                        // transfer begins.
                        ParseHelper.setMaxCommunicationMtu(520);
                        upgradeManager.startUpdateData();
                    } else {
                        upgradeManager.notifyError(new BaseError(65292, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_enter_update_mode_failed)));
                    }
                } else {
                    upgradeManager.notifyError(new BaseError(65286, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_empty)));
                }
            } else {
                // The raw status is appended, so status 3 gives the status-error text followed by
                // 3.
                upgradeManager.notifyError(new BaseError(65285, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_status_error) + commandBase.getStatus()));
            }
        }

        @Override
        public void onErrCode(BaseError error) {
            JL_Log.e(TAG, "--->callbackError --2222");
            FirmwareUpgradeManager.callbackError(upgradeManager, error);
        }
    }
