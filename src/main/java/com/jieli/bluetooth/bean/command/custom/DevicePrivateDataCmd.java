/*
 * Operation code 240 command carrying a DevicePrivateDataParam built by the caller, with
 * DevicePrivateDataResponse as its reply type.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.DevicePrivateDataParam;
import com.jieli.bluetooth.bean.response.DevicePrivateDataResponse;

/**
 * 设备私有协议数据(私有命令2)
 */
public class DevicePrivateDataCmd extends CustomCmdBase<DevicePrivateDataParam, DevicePrivateDataResponse> {

    public DevicePrivateDataCmd(DevicePrivateDataParam param) {
        super("DevicePrivateDataCmd", param);
    }
}
