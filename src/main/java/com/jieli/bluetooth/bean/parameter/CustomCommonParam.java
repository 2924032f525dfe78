/*
 * One-byte payload for the opCode 240 command. The constructor stores the sub-command number, and
 * getParamData emits it as the only byte.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 私有命令(opCode 240)参数: 第一个字节为私有命令号
 */
public class CustomCommonParam extends BaseParameter {
    public int customOp;

    public CustomCommonParam(int customOp) {
        this.customOp = customOp;
    }

    public int getCustomOp() {
        return customOp;
    }

    @Override
    public byte[] getParamData() {
        // The cast keeps only the low 8 bits, so values above 255 wrap, e.g. customOp 0x105 is
        // sent as 0x05.
        return new byte[]{(byte) customOp};
    }

    @Override
    public String toString() {
        return "CustomCommonParam{" +
                "customOp=" + customOp +
                '}';
    }
}
