/*
 * Holds an MTU value for the device's BLE side and sends it as the two-byte payload built by
 * CHexConver.int2byte2.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 请求配置设备的ble端MTU
 *
 */
public class SettingsMtuParam extends BaseParameter {
    public int mtu;

    public SettingsMtuParam(int mtu) {
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }

    @Override
    public byte[] getParamData() {
        return CHexConver.int2byte2(mtu);
    }
}
