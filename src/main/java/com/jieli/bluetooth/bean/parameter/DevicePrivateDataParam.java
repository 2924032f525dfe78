/*
 * Builds a five-byte payload for the device private data command: the parent's custom op in byte 0
 * and the int privateData, converted by CHexConver.intToBigBytes, in bytes 1 to 4.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.constant.PrivateCommand;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 设备私有协议数据参数
 */

public class DevicePrivateDataParam extends CustomCommonParam {

    public int privateData;

    public DevicePrivateDataParam(int data) {
        super(PrivateCommand.PRIVATE_CMD_DEVICE_PRIVATE_DATA);
        privateData = data;
    }

    @Override
    public byte[] getParamData() {
        byte[] paramData = new byte[5];
        byte[] customBytes = new byte[]{(byte) getCustomOp()};
        System.arraycopy(customBytes, 0, paramData, 0, 1);
        byte[] dataBytes;
        dataBytes = CHexConver.intToBigBytes(privateData);
        // Exactly four bytes are copied, so the conversion has to return at least four bytes or
        // arraycopy throws.
        System.arraycopy(dataBytes, 0, paramData, 1, 4);
        return paramData;
    }


}
