/*
 * Adds an op code to the raw response bytes. xmOpCode starts at -1, outside both the 0 and
 * positive cases the field comment lists, until setXmOpCode assigns it.
 */
package com.jieli.bluetooth.bean.base;

import java.util.Arrays;

/**
 * 用于接收设备端完成命令后返回的实体
 */
public class CommonResponse extends BaseResponse {

    /**
     * 0 无代表没操作码
     * >0 代表有操作码
     */
    public int xmOpCode = -1;

    public int getXmOpCode() {
        return xmOpCode;
    }

    public void setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "rawData=" + Arrays.toString(getRawData()) +
                "xmOpCode=" + xmOpCode +
                '}';
    }
}
