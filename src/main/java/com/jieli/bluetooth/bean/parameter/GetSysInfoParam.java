/*
 * Five-byte request payload: the function byte, followed by the attribute mask converted through
 * CHexConver.intToBigBytes.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取系统信息参数: 功能号(1) 属性掩码(4), 掩码的第n位请求类型为n的属性
 */
public class GetSysInfoParam extends BaseParameter {
    public byte function;
    public int mask;

    public GetSysInfoParam(byte function, int mask) {
        this.function = function;
        this.mask = mask;
    }

    public byte getFunction() {
        return function;
    }

    public int getMask() {
        return mask;
    }

    @Override
    public byte[] getParamData() {
        byte[] data = new byte[5];
        data[0] = function;
        // The mask fills bytes 1 to 4. Following the class comment, asking for attribute types 0
        // and 3 means mask 0x09, with bits 0 and 3 set.
        System.arraycopy(CHexConver.intToBigBytes(mask), 0, data, 1, 4);
        return data;
    }

    @Override
    public String toString() {
        return "GetSysInfoParam{" +
                "function=" + function +
                ", mask=" + mask +
                '}';
    }
}
