/*
 * Counterpart of GetADVInfoCmd that uses code 192. A SetADVInfoParam carries the values to write,
 * and a SetADVResponse is expected in reply.
 */
package com.jieli.bluetooth.bean.command.tws;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.SetADVInfoParam;
import com.jieli.bluetooth.bean.response.SetADVResponse;

/**
 * 设置设备ADV信息命令
 */
public class SetADVInfoCmd extends CommandWithParamAndResponse<SetADVInfoParam, SetADVResponse> {

    public SetADVInfoCmd(SetADVInfoParam param) {
        super(192, "SetADVInfoCmd", param);
    }
}
