/*
 * Operation code 240 command carrying a CustomDataParam, typed to a plain CustomCommonResponse
 * reply.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomDataParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * 设备自定义数据(私有命令1)
 */
public class CustomDataCmd extends CustomCmdBase<CustomDataParam, CustomCommonResponse> {

    public CustomDataCmd(CustomDataParam param) {
        super("CustomDataCmd", param);
    }
}
