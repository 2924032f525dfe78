/*
 * Builds the payload for the custom-data private command: one byte for the parent's custom op, one
 * byte for the private op code, then the caller's data bytes in order.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.constant.PrivateCommand;

/**
 * 自定义数据发送参数
 */

public class CustomDataParam extends CustomCommonParam {

    public int privateOpCode;
    public byte[] data;

    /**
     * Passes the custom-data command constant to the parent and keeps the data array by reference,
     * so later changes to it show up in the payload.
     */
    public CustomDataParam(int privOpCode, byte[] data) {
        super(PrivateCommand.PRIVATE_CMD_CUSTOM_DATA);
        this.privateOpCode = privOpCode;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getPrivateOpCode() {
        return privateOpCode;
    }

    @Override
    public byte[] getParamData() {
        byte[] paramData;
        // Null or empty data yields a two-byte payload with nothing after the op bytes.
        if (null == data || data.length <= 0) {
            paramData = new byte[]{(byte) getCustomOp(), (byte) privateOpCode};
        } else {
            // For example, 3 data bytes give a 5-byte array: op at 0, private op at 1, and data at
            // offsets 2 to 4; each cast keeps only the low 8 bits, so 0x1A5 becomes 0xA5.
            paramData = new byte[2 + data.length];
            byte[] opBytes = new byte[]{
                    (byte) getCustomOp(),
                    (byte) privateOpCode};
            System.arraycopy(opBytes, 0, paramData, 0, opBytes.length);
            System.arraycopy(data, 0, paramData, opBytes.length, data.length);
        }
        return paramData;
    }
}
