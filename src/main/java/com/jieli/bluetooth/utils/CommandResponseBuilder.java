/*
 * Serializes host information into the fixed six-byte layout of a reply to the device.
 */
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.parameter.GetHostInfoParam;

/**
 * 回复数据构建工具
 */
public class CommandResponseBuilder {

    /**
     * 终端信息: 掩码(4, 大端序) 平台(1) 快速模式标记(1)
     */
    public static byte[] covertHostInfo(GetHostInfoParam param) {
        if (param == null) return null;
        byte[] data = new byte[6];
        System.arraycopy(CHexConver.intToBigBytes(param.getMask()), 0, data, 0, 4);
        data[4] = param.getPlatform();
        // Only the low byte of the fast-mode flag is kept. A mask of 3 puts bytes 00 00 00 03 at
        // the front.
        data[5] = (byte) param.getFastModeFlag();
        return data;
    }
}
