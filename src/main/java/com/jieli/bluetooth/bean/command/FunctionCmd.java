/*
 * Command with operation code 14 that carries a FunctionParam and is typed to a CommonResponse
 * reply.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.FunctionParam;

/**
 * 功能命令
 */
public class FunctionCmd extends CommandWithParamAndResponse<FunctionParam, CommonResponse> {

    public FunctionCmd(FunctionParam param) {
        super(14, "FunctionCmd", param);
    }
}
