/*
 * Holds the result code of a reboot command; the value is fixed at construction because no setter
 * exists.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 重启设备回应
 */
public class RebootDeviceResponse extends CommonResponse {
    public int result;

    public RebootDeviceResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Builds a multi-line summary from the inherited raw data length and opcode, counting a
        // null raw buffer as size 0.
        return "RebootDeviceResponse{" +
                "rawData size =" + ((null == getRawData()) ? 0 : getRawData().length) +
                "\nxmOpCode=" + getXmOpCode() +
                "\nresult=" + result +
                '}';
    }
}
