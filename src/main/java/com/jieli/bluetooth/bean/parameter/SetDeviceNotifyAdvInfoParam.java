/*
 * Wraps one op value for the device's advertising-report setting and sends it as a one-byte
 * payload. The chainable setOp can change it before getParamData runs.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 设置设备上报广播信息参数
 *
 */
public class SetDeviceNotifyAdvInfoParam extends BaseParameter {
    public int op;

    /**
     * 构造函数
     *
     * @param op OP
     */
    public SetDeviceNotifyAdvInfoParam(int op) {
        this.op = op;
    }

    /**
     * 获取op
     *
     * @return int
     */
    public int getOp() {
        return op;
    }

    @Override
    public byte[] getParamData() {
        byte[] data = new byte[1];
        // The narrowing cast keeps the low 8 bits, so op 0x1FF becomes 0xFF, and op -1 also yields
        // 0xFF.
        data[0] = (byte) op;
        return data;
    }

    /**
     * 设置op
     *
     * @param op op
     * @return SetDeviceNotifyAdvInfoParam
     */
    public SetDeviceNotifyAdvInfoParam setOp(int op) {
        this.op = op;
        return this;
    }

    @Override
    public String toString() {
        return "SetDeviceNotifyAdvInfoParam{" +
                "op=" + op +
                "} " + super.toString();
    }
}
