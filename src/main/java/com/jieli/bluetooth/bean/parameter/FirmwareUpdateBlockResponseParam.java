/*
 * Carries one block of firmware update data as a response, reusing FirmwareUpdateBlockParam as its
 * base and sending the block bytes as the whole payload.
 */
package com.jieli.bluetooth.bean.parameter;

import java.util.Arrays;

/**
 * 获取OTA升级文件块传输数据
 *
 * @see FirmwareUpdateBlockParam
 */

public class FirmwareUpdateBlockResponseParam extends FirmwareUpdateBlockParam {

    public byte[] blockData;

    /**
     * The parent's no-argument constructor runs implicitly, so any parent fields keep their
     * defaults.
     */
    public FirmwareUpdateBlockResponseParam(byte[] blockData) {
        this.blockData = blockData;
    }

    public byte[] getBlockData() {
        return blockData;
    }

    public FirmwareUpdateBlockResponseParam setBlockData(byte[] blockData) {
        this.blockData = blockData;
        return this;
    }

    @Override
    public byte[] getParamData() {
        return blockData;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte as a signed decimal, which gets long for large blocks.
        return "FirmwareUpdateBlockResponseParam{" +
                "blockData=" + Arrays.toString(blockData) +
                '}';
    }
}
