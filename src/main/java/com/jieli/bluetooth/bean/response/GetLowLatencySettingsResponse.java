/*
 * Describes the device's low-latency settings, a BLE MTU and a send interval in milliseconds,
 * which default to 20 and 50.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.utils.BluetoothUtil;

/**
 * 获取低延时设置(MTU和间隔时间)的回应
 */
public class GetLowLatencySettingsResponse extends CommonResponse {
    public int mtu = 20;
    public int delayMs = 50; // ms

    /**
     * The constructors chain down to the two-argument one, so even the defaults pass through
     * setMtu and its formatting.
     */
    public GetLowLatencySettingsResponse() {
        this(20);
    }

    public GetLowLatencySettingsResponse(int mtu) {
        this(mtu, 50);
    }

    public GetLowLatencySettingsResponse(int mtu, int delayMs) {
        setMtu(mtu);
        setDelayMs(delayMs);
    }

    public int getDelayMs() {
        return delayMs;
    }

    public int getMtu() {
        return mtu;
    }

    public GetLowLatencySettingsResponse setDelayMs(int delayMs) {
        this.delayMs = delayMs;
        return this;
    }

    public GetLowLatencySettingsResponse setMtu(int mtu) {
        // The MTU is passed through BluetoothUtil.formatBleMtu before it is stored, so getMtu may
        // return a value other than the one given.
        this.mtu = BluetoothUtil.formatBleMtu(mtu);
        return this;
    }

    @Override
    public String toString() {
        return "GetLowLatencySettingsResponse{" +
                "mtu=" + mtu +
                ", delayMs=" + delayMs +
                "} " + super.toString();
    }
}
