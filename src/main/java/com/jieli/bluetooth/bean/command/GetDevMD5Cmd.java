/*
 * Command with operation code 212 that takes no parameter; its reply type is GetDevMD5Response.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.GetDevMD5Response;

/**
 * 获取设备升级文件MD5命令
 */
public class GetDevMD5Cmd extends CommandWithResponse<GetDevMD5Response> {

    public GetDevMD5Cmd() {
        super(212, "GetDevMD5Cmd");
    }
}
