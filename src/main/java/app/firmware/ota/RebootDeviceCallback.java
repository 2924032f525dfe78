/*
 * Logs the device's reply or error for the reboot command sent after a finished update; neither
 * path touches the manager. The constructor takes the manager but keeps no reference to it, so
 * instances hold no state.
 */
package app.firmware.ota;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.jl_lib_set.JL_Log;

public class RebootDeviceCallback implements CommandCallback {
            private static final String TAG = "FirmwareUpgradeManager";

            public RebootDeviceCallback(FirmwareUpgradeManager manager) {
            }

            @Override
            public void onCommandResponse(CommandBase commandBase) {
                JL_Log.i(TAG, "-rebootDevice- " + commandBase);
            }

            @Override
            public void onErrCode(BaseError error) {
                JL_Log.w(TAG, "-rebootDevice- =onErrCode= " + error);
            }
        }
