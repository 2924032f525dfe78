/*
 * Wraps one block of firmware image bytes returned for an update block request; the setter stores
 * the given array reference and returns this for chaining.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

import java.util.Arrays;

/**
 * 请求升级固件块回应
 */
public class FirmwareUpdateBlockResponse extends CommonResponse {
    public byte[] firmwareUpdateBlockData;

    public byte[] getFirmwareUpdateBlockData() {
        return firmwareUpdateBlockData;
    }

    public FirmwareUpdateBlockResponse setFirmwareUpdateBlockData(byte[] firmwareUpdateBlockData) {
        this.firmwareUpdateBlockData = firmwareUpdateBlockData;
        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte in decimal and prints "null" for a missing block.
        return "FirmwareUpdateBlockResponse{" +
                "firmwareUpdateBlockData=" + Arrays.toString(firmwareUpdateBlockData) +
                '}';
    }
}
