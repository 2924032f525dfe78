/*
 * Holds a command's parameter bytes and an optional op code. Its IParamBase method getParamData
 * returns the bytes to send, with the op code placed first when it is positive.
 */
package com.jieli.bluetooth.bean.base;

import com.jieli.bluetooth.interfaces.command.IParamBase;

import java.util.Arrays;

/**
 * 用于发送命令需要的参数实体
 *
 */
public class BaseParameter implements IParamBase {
    /**
     * 0 无代表没操作码
     * >0 代表有操作码
     */
    public int xmOpCode;
    public byte[] paramData;

    @Override
    public byte[] getParamData() {
        byte[] data = null;
        if (null != paramData) {
            // Returns null when paramData is null; otherwise a new array one byte longer when
            // xmOpCode > 0, so xmOpCode 3 with {9, 8} gives {3, 9, 8}, while 0 or below gives {9,
            // 8}.
            data = new byte[xmOpCode > 0 ? (paramData.length + 1) : paramData.length];
            int index = 0;
            if (xmOpCode > 0) {
                // Only the low 8 bits are written, so 0x105 is sent as 0x05.
                System.arraycopy(new byte[]{(byte) xmOpCode}, 0, data, index, 1);
                index = index + 1;
            }
            System.arraycopy(paramData, 0, data, index, paramData.length);
        }
        return data;
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public BaseParameter setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }


    public BaseParameter setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseParameter{" +
                "xmOpCode=" + xmOpCode +
                ", paramData=" + Arrays.toString(paramData) +
                '}';
    }
}
