/*
 * Command with operation code 13 that carries a StopFileBrowseParam and is typed to a
 * CommonResponse reply.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.StopFileBrowseParam;

/**
 * 停止文件浏览命令(设备发起)
 */
public class StopFileBrowseCmd extends CommandWithParamAndResponse<StopFileBrowseParam, CommonResponse> {

    public StopFileBrowseCmd(StopFileBrowseParam param) {
        super(13, "StopFileBrowseCmd", param);
    }
}
