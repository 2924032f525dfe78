/*
 * Holds the MTU the device actually applied after an MTU setting request; it can be read and
 * replaced through a chainable setter.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 设置蓝牙mtu回应
 */
public class SettingsMtuResponse extends CommonResponse {
    public int realMtu;

    public SettingsMtuResponse(int realMtu) {
        this.realMtu = realMtu;
    }

    public int getRealMtu() {
        return realMtu;
    }

    public SettingsMtuResponse setRealMtu(int realMtu) {
        this.realMtu = realMtu;
        return this;
    }
}
