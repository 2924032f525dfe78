/*
 * Handles the device's reply to the request for the update file's flag offset and starts the next
 * upgrade step. A zero status with a usable response yields flag bytes, read from the update file
 * or replaced by one priority byte, which are sent in an InquireUpdateCmd whose reply goes to
 * InquireUpdateCallback. Any bad status, empty response or bad parameter is reported through the
 * shared FirmwareUpgradeManager.
 */
package app.firmware.ota;

import app.bluetooth.dispatch.DeviceSession;
import app.bluetooth.dispatch.TimedCommandCallback;

import com.quavidex.jlhelper.R;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.ota.GetUpdateFileOffsetCmd;
import com.jieli.bluetooth.bean.command.ota.InquireUpdateCmd;
import com.jieli.bluetooth.bean.parameter.InquireUpdateParam;
import com.jieli.bluetooth.bean.response.UpdateFileOffsetResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.jl_lib_set.JL_Log;

public class UpdateOffsetCallback implements CommandCallback {
    /**
     * Shared manager that supplies the running flag, update file data and device session, and
     * receives every error.
     */
    public final FirmwareUpgradeManager manager;

    public UpdateOffsetCallback(FirmwareUpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCommandResponse(CommandBase cmd) {
        // The cast assumes this callback is only registered for GetUpdateFileOffsetCmd; any other
        // command type throws ClassCastException.
        GetUpdateFileOffsetCmd offsetCmd = (GetUpdateFileOffsetCmd) cmd;
        JL_Log.i("FirmwareUpgradeManager", "Step01.获取升级文件信息的偏移地址, \n" + offsetCmd);
        if (cmd.getStatus() == 0) {
            UpdateFileOffsetResponse response = offsetCmd.getResponse();
            if (response == null) {
                manager.notifyError(new BaseError(0xFF06, FirmwareUpgradeManager.getString(manager, R.string.ota_error_msg_response_empty)));
                return;
            }
            int flagLen = response.getUpdateFileFlagLen();
            int flagOffset = response.getUpdateFileFlagOffset();
            // If the upgrade stopped while waiting, the reply is dropped without reporting an
            // error.
            if (!manager.running) {
                JL_Log.d("FirmwareUpgradeManager", "upgradeStep02 : ota has exited.");
                return;
            }
            if (flagOffset < 0 || flagLen < 0) {
                manager.notifyError(new BaseError(ErrorCode.SUB_ERR_PARAMETER, FirmwareUpgradeManager.getString(manager, R.string.ota_error_msg_error_param)));
                return;
            }
            byte[] updateData;
            // For example, a length of 16 at offset 32 reads 16 bytes starting at byte 32 of the
            // update file.
            if (flagLen > 0) {
                updateData = manager.readUpdateFileData(flagOffset, flagLen);
            } else {
                // no flag data in the update file: send the configured priority instead
                updateData = new byte[]{(byte) manager.getDeviceSession().getBluetoothOperation().getBluetoothOption().getPriority()};
            }
            InquireUpdateParam param = new InquireUpdateParam();
            param.setUpdateFileFlagData(updateData);
            InquireUpdateCmd inquireCmd = new InquireUpdateCmd(param);
            DeviceSession session = manager.getDeviceSession();
            InquireUpdateCallback callback = new InquireUpdateCallback(manager);
            // The same timeout goes to the send and to the TimedCommandCallback that wraps the
            // next step's callback.
            session.getBluetoothManager().sendCommandAsync(inquireCmd, FirmwareUpgradeManager.TIMEOUT_MS, new TimedCommandCallback(session, inquireCmd, FirmwareUpgradeManager.TIMEOUT_MS, callback));
        } else {
            // The status is appended to the message, so status 2 ends the text with "2".
            manager.notifyError(new BaseError(0xFF05, FirmwareUpgradeManager.getString(manager, R.string.ota_error_msg_response_status_error) + cmd.getStatus()));
        }
    }

    @Override
    public void onErrCode(BaseError error) {
        JL_Log.e("FirmwareUpgradeManager", "--->callbackError --0000");
        FirmwareUpgradeManager.callbackError(manager, error);
    }
}
