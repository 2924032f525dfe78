/*
 * Command with operation code 22 that carries a StopFileTransferParam; its reply is typed as
 * StopFileTransferResponse rather than CommonResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StopFileTransferParam;
import com.jieli.bluetooth.bean.response.StopFileTransferResponse;

/**
 * 停止文件传输命令
 */
public class StopFileTransferCmd extends CommandWithParamAndResponse<StopFileTransferParam, StopFileTransferResponse> {

    public StopFileTransferCmd(StopFileTransferParam param) {
        super(22, "StopFileTransferCmd", param);
    }
}
