/*
 * Command with operation code 209, typed to a SettingsMtuParam and a SettingsMtuResponse reply.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;

/**
 * 设置通讯MTU命令(设备发起)
 */
public class SettingsMtuCmd extends CommandWithParamAndResponse<SettingsMtuParam, SettingsMtuResponse> {

    public SettingsMtuCmd(SettingsMtuParam param) {
        super(209, "SettingsMtuCmd", param);
    }
}
