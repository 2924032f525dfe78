/*
 * Gathers what is known about one connected device: its info, advertising and low-latency
 * settings, authentication progress, power and latency modes, a stored MD5 and a reconnect
 * address. Fields are public and set directly, and only targetInfo has a getter.
 */
package com.jieli.bluetooth.bean;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

/**
 * 已连接设备的状态
 */
public class DeviceStatus {
    public TargetInfoResponse targetInfo;
    public ADVInfoResponse advInfo;
    public GetLowLatencySettingsResponse latencySettings;
    /**
     * 是否已通过认证
     */
    public boolean isAuth;
    /**
     * 认证过程中上一步的结果
     */
    public boolean authProgressResult;
    public boolean enterLowPowerMode;
    public boolean enableLatencyMode;
    /**
     * MD5 string as stored; it is null until assigned.
     */
    public String md5;
    /**
     * 低功耗模式下已回调的连接状态, 0 为未回调
     */
    public int connectStatus;
    public String reConnectEdrAddress;

    public TargetInfoResponse getTargetInfo() {
        return targetInfo;
    }

    @Override
    public String toString() {
        // advInfo and latencySettings are not included in the string.
        return "DeviceStatus{" +
                "isAuth=" + isAuth +
                ", authProgressResult=" + authProgressResult +
                ", enterLowPowerMode=" + enterLowPowerMode +
                ", enableLatencyMode=" + enableLatencyMode +
                ", md5='" + md5 + '\'' +
                ", connectStatus=" + connectStatus +
                ", reConnectEdrAddress='" + reConnectEdrAddress + '\'' +
                ", targetInfo=" + targetInfo +
                '}';
    }
}
