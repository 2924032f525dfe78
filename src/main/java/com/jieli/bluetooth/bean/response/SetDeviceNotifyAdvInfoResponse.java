/*
 * Holds the result code returned after setting the device's advertising info; the constructor
 * assigns the field directly, and setResult returns this so calls can be chained.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 设置设备广播信息响应
 */
public class SetDeviceNotifyAdvInfoResponse extends CommonResponse {
    public int result;

    public SetDeviceNotifyAdvInfoResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public SetDeviceNotifyAdvInfoResponse setResult(int result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "SetDeviceNotifyAdvInfoResponse{" +
                "result=" + result +
                "} " + super.toString();
    }
}
