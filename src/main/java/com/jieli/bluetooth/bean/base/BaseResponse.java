/*
 * Keeps the raw bytes of a device response, returned and replaced as-is by the getter and setter;
 * CommonResponse builds on it.
 */
package com.jieli.bluetooth.bean.base;

import java.util.Arrays;

public class BaseResponse {

    public byte[] rawData;

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "rawData=" + Arrays.toString(rawData) +
                '}';
    }
}
