/*
 * Carries the raw payload bytes of a custom command reply on top of the common response fields,
 * with a chainable setter and a hex dump for logging.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 自定义命令内容封装
 */
public class CustomResponse extends CommonResponse {

    public byte[] data;

    public CustomResponse() {
    }

    public CustomResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public CustomResponse setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // A null payload is given length 0 here, so building the log string never reads
        // data.length on a missing array.
        return "CustomParam{" +
                "data=" + CHexConver.byte2HexStr(data, (null == data) ? 0 : data.length) +
                '}';
    }
}
