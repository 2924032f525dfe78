/*
 * Command with operation code 21 that sends a StartFileTransferParam and is typed to a
 * CommonResponse reply; StopFileTransferCmd uses code 22.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.StartFileTransferParam;

/**
 * 开始文件传输命令
 */
public class StartFileTransferCmd extends CommandWithParamAndResponse<StartFileTransferParam, CommonResponse> {

    public StartFileTransferCmd(StartFileTransferParam param) {
        super(21, "StartFileTransferCmd", param);
    }
}
