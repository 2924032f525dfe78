/*
 * Collects the device's private connection data: the classic and BLE addresses, the MTU used for
 * protocol traffic, the classic Bluetooth status and the power mode. Each setter returns this, so
 * a parser can fill all fields in one chain.
 */
package com.jieli.bluetooth.bean.response;

/**
 * 设备端私有数据的响应
 */
public class DevicePrivateDataResponse extends CustomCommonResponse {

    public String breAddr; // 经典蓝牙地址
    public String bleAddr; // BLE蓝牙地址
    public int protocolMtu; // 协议通讯MTU
    /**
     * Starts at -1 rather than 0, so a status that was never filled in can be told apart from a
     * reported 0.
     */
    public int breStatus = -1; // 经典蓝牙状态
    /**
     * Also starts at -1 as its unset marker, while protocolMtu has no such marker and stays 0
     * until set.
     */
    public int powerMode = -1;

    public String getBleAddr() {
        return bleAddr;
    }

    public String getBreAddr() {
        return breAddr;
    }

    public int getBreStatus() {
        return breStatus;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public int getProtocolMtu() {
        return protocolMtu;
    }

    public DevicePrivateDataResponse setBleAddr(String bleAddr) {
        this.bleAddr = bleAddr;
        return this;
    }

    public DevicePrivateDataResponse setBreAddr(String breAddr) {
        this.breAddr = breAddr;
        return this;
    }

    public DevicePrivateDataResponse setBreStatus(int breStatus) {
        this.breStatus = breStatus;
        return this;
    }

    public DevicePrivateDataResponse setPowerMode(int powerMode) {
        this.powerMode = powerMode;
        return this;
    }

    public DevicePrivateDataResponse setProtocolMtu(int protocolMtu) {
        this.protocolMtu = protocolMtu;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the fields declared in this class and does not append super.toString().
        return "DevicePrivateDataResponse{" +
                "breAddr='" + breAddr + '\'' +
                ", bleAddr='" + bleAddr + '\'' +
                ", protocolMtu=" + protocolMtu +
                ", breStatus=" + breStatus +
                ", powerMode=" + powerMode +
                '}';
    }
}
