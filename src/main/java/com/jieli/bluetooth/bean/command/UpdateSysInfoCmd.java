/*
 * Command with operation code 9 that carries an UpdateSysInfoParam and is typed to a
 * CommonResponse reply.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;

/**
 * 设备推送系统信息命令
 */
public class UpdateSysInfoCmd extends CommandWithParamAndResponse<UpdateSysInfoParam, CommonResponse> {

    public UpdateSysInfoCmd(UpdateSysInfoParam param) {
        super(9, "UpdateSysInfoCmd", param);
    }
}
