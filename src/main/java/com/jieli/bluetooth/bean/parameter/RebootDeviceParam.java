/*
 * Carries one reboot argument for a device request and encodes it as a one-byte payload.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 设备请求重启参数
 */
public class RebootDeviceParam extends BaseParameter {
    public int param;

    public RebootDeviceParam(int param) {
        this.param = param;
    }

    @Override
    public byte[] getParamData() {
        // The cast keeps only the low 8 bits, so a param of 256 is sent as 0.
        return new byte[]{(byte) param};
    }

    @Override
    public String toString() {
        return "RebootDeviceParam{" +
                "param=" + param +
                '}';
    }
}
