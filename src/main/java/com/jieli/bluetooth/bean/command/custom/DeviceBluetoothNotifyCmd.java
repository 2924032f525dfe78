/*
 * Operation code 240 command built from the op number alone, which it wraps in a new
 * DeviceBluetoothNotifyParam; its reply type is DeviceBluetoothNotifyResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.DeviceBluetoothNotifyParam;
import com.jieli.bluetooth.bean.response.DeviceBluetoothNotifyResponse;

/**
 * 设备功能与蓝牙操作通知(私有命令5), op 0-进入低功耗, 1-退出低功耗
 */
public class DeviceBluetoothNotifyCmd extends CustomCmdBase<DeviceBluetoothNotifyParam, DeviceBluetoothNotifyResponse> {

    public DeviceBluetoothNotifyCmd(int op) {
        super("DeviceBluetoothNotifyCmd", new DeviceBluetoothNotifyParam(op));
    }
}
