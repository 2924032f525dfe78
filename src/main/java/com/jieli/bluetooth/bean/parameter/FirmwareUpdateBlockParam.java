/*
 * Holds the offset and length of the next update-file block and encodes them as a six-byte
 * payload. The no-argument constructor leaves both fields at 0.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 设备请求升级文件块的参数: 偏移(4) 长度(2)
 */
public class FirmwareUpdateBlockParam extends BaseParameter {
    public int nextUpdateBlockOffsetAddr;
    public int nextUpdateBlockLen;

    public FirmwareUpdateBlockParam() {
    }

    public FirmwareUpdateBlockParam(int nextUpdateBlockOffsetAddr, int nextUpdateBlockLen) {
        this.nextUpdateBlockOffsetAddr = nextUpdateBlockOffsetAddr;
        this.nextUpdateBlockLen = nextUpdateBlockLen;
    }

    public int getNextUpdateBlockOffsetAddr() {
        return nextUpdateBlockOffsetAddr;
    }

    public int getNextUpdateBlockLen() {
        return nextUpdateBlockLen;
    }

    @Override
    public byte[] getParamData() {
        byte[] data = new byte[6];
        // Copies four bytes from CHexConver.intToBigBytes into positions 0 to 3. arraycopy throws
        // if that call returns fewer than four bytes.
        System.arraycopy(CHexConver.intToBigBytes(nextUpdateBlockOffsetAddr), 0, data, 0, 4);
        // The length fills positions 4 and 5 from CHexConver.int2byte2. For example, offset 4096
        // with length 512 gives six bytes: the offset in [0..3] and the length in [4..5].
        System.arraycopy(CHexConver.int2byte2(nextUpdateBlockLen), 0, data, 4, 2);
        return data;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateBlockParam{" +
                "nextUpdateBlockOffsetAddr=" + nextUpdateBlockOffsetAddr +
                ", nextUpdateBlockLen=" + nextUpdateBlockLen +
                '}';
    }
}
