/*
 * Handles the device's reply to the update-status query, logged as step 05. Result 0 completes the
 * run: it sets progress to 100, clears lastUpdateTime, the upgrading flag and the retry and error
 * counters on the shared manager, posts a progress refresh, and sends a reboot command whose reply
 * RebootDeviceCallback only logs. Result 128 sends the manager back to startStep03. Results 1 to 8
 * and any other value each become a BaseError passed to notifyError, and a non-zero status or
 * missing response is reported as in the other OTA callbacks.
 */
package app.firmware.ota;

import app.bluetooth.dispatch.DeviceSession;
import app.bluetooth.dispatch.TimedCommandCallback;

import com.quavidex.jlhelper.R;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.ota.FirmwareUpdateStatusCmd;
import com.jieli.bluetooth.bean.command.ota.RebootDeviceCmd;
import com.jieli.bluetooth.bean.parameter.RebootDeviceParam;
import com.jieli.bluetooth.bean.response.FirmwareUpdateStatusResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Date;

public class FirmwareUpdateStatusCallback implements CommandCallback {
        private static final String TAG = "FirmwareUpgradeManager";

        public final FirmwareUpgradeManager upgradeManager;

        public FirmwareUpdateStatusCallback(FirmwareUpgradeManager manager) {
            this.upgradeManager = manager;
        }

        @Override
        public void onCommandResponse(CommandBase commandBase) {
            // The cast assumes this callback is only attached to a FirmwareUpdateStatusCmd; any
            // other command type throws ClassCastException.
            FirmwareUpdateStatusCmd cmd = (FirmwareUpdateStatusCmd) commandBase;
            JL_Log.i(TAG, "Step05.询问升级状态, \n" + cmd);
            if (commandBase.getStatus() == 0) {
                JL_Log.e(TAG, "询问升级状态成功==================================================");
                FirmwareUpdateStatusResponse response = (FirmwareUpdateStatusResponse) cmd.getResponse();
                if (response != null) {
                    // Each known failure result maps to its own code: 1 to 65293, 2 to 65295, 3 to
                    // 65296, 4 to 65291, 5 to 65294, 6 to 65300, 7 to 65301, 8 to 65302.
                    switch (response.getResult()) {
                        case 0:
                            JL_Log.e(TAG, "升级完成，上报成功，重启设备===========================");
                            upgradeManager.setProgress(100.0F);
                            // lastUpdateTime is reset to 0 only when it holds a positive value.
                            if (upgradeManager.lastUpdateTime > 0) {
                                long currentTime = new Date().getTime();
                                upgradeManager.lastUpdateTime = 0;
                            }
                            // Clearing upgrading and both counters here, before the reboot is
                            // sent, leaves the manager idle even if the reboot command later
                            // fails, since that callback only logs.
                            upgradeManager.upgrading = false;
                            upgradeManager.retryCount = 0;
                            upgradeManager.errorCount = 0;
                            // The refresh runs on the manager's handler and is skipped when either
                            // the handler or pendingTask is null.
                            if (upgradeManager.handler != null && upgradeManager.pendingTask != null) {
                                upgradeManager.handler.post(()->upgradeManager.refreshProgress());
                            }
                            // getDeviceSession must return a non-null session here, since its
                            // Bluetooth manager is used without a check.
                            DeviceSession session = upgradeManager.getDeviceSession();
                            RebootDeviceCmd rebootCmd = new RebootDeviceCmd(new RebootDeviceParam(0));
                            RebootDeviceCallback rebootCallback = new RebootDeviceCallback(upgradeManager);
                            // The reboot goes out with TIMEOUT_MS both on the send and in the
                            // TimedCommandCallback wrapper around RebootDeviceCallback.
                            session.getBluetoothManager().sendCommandAsync(rebootCmd, FirmwareUpgradeManager.TIMEOUT_MS, new TimedCommandCallback(session, rebootCmd, FirmwareUpgradeManager.TIMEOUT_MS, rebootCallback));
                            break;
                        case 128:
                            // Result 128 clears lastUpdateTime and hands control back to
                            // startStep03 instead of finishing.
                            upgradeManager.lastUpdateTime = 0;
                            FirmwareUpgradeManager.startStep03(upgradeManager);
                            break;
                        case 1:
                            upgradeManager.notifyError(new BaseError(65293, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_receive_error_data)));
                            break;
                        case 5:
                            upgradeManager.notifyError(new BaseError(65294, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_type_not_match)));
                            break;
                        case 4:
                            upgradeManager.notifyError(new BaseError(65291, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_check_file_error)));
                            break;
                        case 8:
                            upgradeManager.notifyError(new BaseError(65302, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_handler_cmd_timeout)));
                            break;
                        case 6:
                            upgradeManager.notifyError(new BaseError(65300, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_data_length_error)));
                            break;
                        case 7:
                            upgradeManager.notifyError(new BaseError(65301, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_flash_read_error)));
                            break;
                        case 2:
                            upgradeManager.notifyError(new BaseError(65295, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_upgrade_failed)));
                            break;
                        case 3:
                            upgradeManager.notifyError(new BaseError(65296, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_key_not_match)));
                            break;
                        default:
                            // Unknown results use 65534 with the raw value appended, so result 9
                            // yields the status-error text followed by 9.
                            upgradeManager.notifyError(new BaseError(65534, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_status_error) + response.getResult()));
                            break;
                    }
                } else {
                    upgradeManager.notifyError(new BaseError(65286, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_empty)));
                }
            } else {
                upgradeManager.notifyError(new BaseError(65285, FirmwareUpgradeManager.getString(upgradeManager, R.string.ota_error_msg_response_status_error) + commandBase.getStatus()));
            }
        }

        @Override
        public void onErrCode(BaseError error) {
            JL_Log.e(TAG, "--->callbackError --3333");
            FirmwareUpgradeManager.callbackError(upgradeManager, error);
        }
    }
