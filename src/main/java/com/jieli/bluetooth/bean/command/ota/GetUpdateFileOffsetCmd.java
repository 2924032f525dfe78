/*
 * Parameterless query with code 225. Its UpdateFileOffsetResponse tells where the verification
 * data sits inside the update file.
 */
package com.jieli.bluetooth.bean.command.ota;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.UpdateFileOffsetResponse;

/**
 * 获取升级文件校验信息偏移命令
 */
public class GetUpdateFileOffsetCmd extends CommandWithResponse<UpdateFileOffsetResponse> {

    public GetUpdateFileOffsetCmd() {
        super(225, "GetUpdateFileOffsetCmd");
    }
}
