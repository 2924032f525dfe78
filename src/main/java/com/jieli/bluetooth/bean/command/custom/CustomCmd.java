/*
 * Command with operation code 255 that carries a CustomParam and is typed to a CustomResponse
 * reply.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.CustomResponse;

/**
 * 自定义命令
 */
public class CustomCmd extends CommandWithParamAndResponse<CustomParam, CustomResponse> {

    public CustomCmd(CustomParam param) {
        super(255, "CustomCmd", param);
    }
}
