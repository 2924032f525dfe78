/*
 * Sends code 193 with a GetADVInfoParam and expects an ADVInfoResponse. That response carries
 * product ids, key and LED settings, mic channel and work model.
 */
package com.jieli.bluetooth.bean.command.tws;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

/**
 * 获取设备ADV信息命令
 */
public class GetADVInfoCmd extends CommandWithParamAndResponse<GetADVInfoParam, ADVInfoResponse> {

    public GetADVInfoCmd(GetADVInfoParam param) {
        super(193, "GetADVInfoCmd", param);
    }
}
