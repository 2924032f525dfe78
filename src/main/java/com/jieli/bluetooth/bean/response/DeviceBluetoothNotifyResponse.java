/*
 * Holds the single operation code a device reports in a Bluetooth status notification; the value
 * is fixed at construction because no setter is offered.
 */
package com.jieli.bluetooth.bean.response;

/**
 * 设备蓝牙状态通知的响应
 */
public class DeviceBluetoothNotifyResponse extends CustomCommonResponse {

    public int btOp;

    public DeviceBluetoothNotifyResponse(int btOp) {
        this.btOp = btOp;
    }

    public int getBtOp() {
        return btOp;
    }

    @Override
    public String toString() {
        return "DeviceBluetoothNotifyResponse{" +
                "btOp=" + btOp +
                "} " + super.toString();
    }
}
