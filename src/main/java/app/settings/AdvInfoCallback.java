/*
 * Handles the reply to a device ADV info request for the JL settings screen. A status of 0 stores
 * the response on the activity and refreshes the device info. The setting items are built only
 * when a response is present. Other statuses and command errors are only logged.
 */
package app.settings;

import app.device.ui.AppUtils;

import com.quavidex.cvoice2.functionmain.mainfragment.activity.JLSettingActivity;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;

public class AdvInfoCallback implements CommandCallback {

    public final JLSettingActivity activity;

    public AdvInfoCallback(JLSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommandResponse(CommandBase commandBase) {
        if (commandBase.getStatus() == 0) {
            final ADVInfoResponse response = ((GetADVInfoCmd) commandBase).getResponse();
            // The response is stored and passed to refreshDeviceInfo even when it is null; only
            // buildSettingItems is guarded against null.
            activity.advInfo = response;
            activity.refreshDeviceInfo(response);
            if (response != null) {
                activity.buildSettingItems(response);
            }
        } else {
            AppUtils.log("getADVInfo failed");
        }
    }

    @Override
    public void onErrCode(BaseError baseError) {
        AppUtils.log("getADVInfo error: " + baseError.getMessage());
    }
}
