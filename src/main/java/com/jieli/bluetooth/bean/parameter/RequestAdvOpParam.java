/*
 * Holds one operation code for configuring device advertising and sends it as a one-byte payload.
 * setOp returns the same instance, so calls can be chained before getParamData is read.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 请求配置设备广播参数
 *
 */
public class RequestAdvOpParam extends BaseParameter {
    /**
     * 操作
     */
    public int op;

    /**
     * 获取操作
     *
     * @return int
     */
    public int getOp() {
        return op;
    }

    /**
     * 构造函数
     *
     * @param op 操作
     */
    public RequestAdvOpParam(int op) {
        this.op = op;
    }

    @Override
    public byte[] getParamData() {
        byte[] data = new byte[1];
        // The payload is fixed at one byte, so op is meant to fit in 8 bits; the conversion itself
        // is left to CHexConver.intToByte.
        data[0] = CHexConver.intToByte(op);
        return data;
    }

    /**
     * 设置操作
     *
     * @param op int
     * @return RequestAdvOpParam
     */
    public RequestAdvOpParam setOp(int op) {
        this.op = op;
        return this;
    }

    @Override
    public String toString() {
        return "RequestAdvOpParam{" +
                "op=" + op +
                "} " + super.toString();
    }
}
