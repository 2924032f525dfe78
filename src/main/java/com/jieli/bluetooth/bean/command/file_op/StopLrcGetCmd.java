/*
 * Command with operation code 16 that takes no parameter and is typed to a CommonResponse reply.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 停止歌词读取命令
 */
public class StopLrcGetCmd extends CommandWithResponse<CommonResponse> {

    public StopLrcGetCmd() {
        super(16, "StopLrcGetCmd");
    }
}
