/*
 * Command with operation code 19 that carries an UpdateClassBluetoothResultParam and, unlike the
 * scan commands, declares no reply type.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.parameter.UpdateClassBluetoothResultParam;

/**
 * 同步搜索到的经典蓝牙设备命令
 */
public class UpdatePeripheralsResultCmd extends CommandWithParam<UpdateClassBluetoothResultParam> {

    public UpdatePeripheralsResultCmd(UpdateClassBluetoothResultParam param) {
        super(19, "UpdatePeripheralsResultCmd", param);
    }
}
