/*
 * Builds a two-byte payload for the device Bluetooth notify private command: the parent's custom
 * op followed by one Bluetooth operation byte.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.constant.PrivateCommand;

/**
 * 设备功能与蓝牙操作消息通知
 */

public class DeviceBluetoothNotifyParam extends CustomCommonParam {
    public int btOp;

    public DeviceBluetoothNotifyParam(int op) {
        super(PrivateCommand.PRIVATE_CMD_DEVICE_BLUETOOTH_NOTIFY);
        btOp = op;
    }

    public int getBtOp() {
        return btOp;
    }

    @Override
    public byte[] getParamData() {
        // Only the low 8 bits of btOp are sent.
        return new byte[]{(byte) getCustomOp(), (byte) btOp};
    }
}
