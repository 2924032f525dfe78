/*
 * Command with operation code 12 that sends a StartFileBrowseParam and is typed to a
 * StartFileBrowseResponse; code 13 belongs to StopFileBrowseCmd.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StartFileBrowseParam;
import com.jieli.bluetooth.bean.response.StartFileBrowseResponse;

/**
 * 开始文件浏览命令
 */
public class StartFileBrowseCmd extends CommandWithParamAndResponse<StartFileBrowseParam, StartFileBrowseResponse> {

    public StartFileBrowseCmd(StartFileBrowseParam param) {
        super(12, "StartFileBrowseCmd", param);
    }
}
