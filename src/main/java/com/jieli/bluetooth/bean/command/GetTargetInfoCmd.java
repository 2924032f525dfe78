/*
 * Command with operation code 3 that sends a GetTargetInfoParam; its TargetInfoResponse reply is
 * the type DeviceStatus keeps as targetInfo.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.GetTargetInfoParam;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

/**
 * 获取设备信息命令
 */
public class GetTargetInfoCmd extends CommandWithParamAndResponse<GetTargetInfoParam, TargetInfoResponse> {

    public GetTargetInfoCmd(GetTargetInfoParam param) {
        super(3, "GetTargetInfoCmd", param);
    }
}
