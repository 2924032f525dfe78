/*
 * Holds raw bytes for a custom command and hands them over unchanged as the payload; the
 * no-argument constructor and the chained setData let the bytes be set later.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 自定义命令发送数据参数
 */

public class CustomParam extends BaseParameter {

    public byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public CustomParam() {
    }

    @Override
    public byte[] getParamData() {
        // A null payload is sent as an empty array rather than null; otherwise the stored array
        // itself is returned.
        return null == data ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public CustomParam setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // Prints the bytes in hex over their full length, or the word null.
        return "CustomParam{" +
                "data=" + (null == data ? "null" : CHexConver.byte2HexStr(data, data.length)) +
                '}';
    }
}
