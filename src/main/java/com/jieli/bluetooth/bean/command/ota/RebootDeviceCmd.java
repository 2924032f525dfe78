/*
 * Sends code 231 with a RebootDeviceParam, whose own getParamData decides the payload bytes. It
 * expects a RebootDeviceResponse back.
 */
package com.jieli.bluetooth.bean.command.ota;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.RebootDeviceParam;
import com.jieli.bluetooth.bean.response.RebootDeviceResponse;

/**
 * 重启设备命令
 */
public class RebootDeviceCmd extends CommandWithParamAndResponse<RebootDeviceParam, RebootDeviceResponse> {

    public RebootDeviceCmd(RebootDeviceParam param) {
        super(231, "RebootDeviceCmd", param);
    }
}
