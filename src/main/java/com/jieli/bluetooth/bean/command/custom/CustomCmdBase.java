/*
 * Generic base that fixes operation code 240 for every subclass. Each subclass supplies only a
 * name and a CustomCommonParam subtype, with a CustomCommonResponse subtype as the reply.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * 私有命令(opCode 240)基类, 参数的第一个字节为私有命令号
 */
public class CustomCmdBase<P extends CustomCommonParam, R extends CustomCommonResponse> extends CommandWithParamAndResponse<P, R> {

    public CustomCmdBase(String name, P param) {
        super(240, name, param);
    }
}
