/*
 * Wraps a block request that the device starts. Its code, 229, equals
 * Command.CMD_FIRMWARE_UPDATE_BLOCK. The FirmwareUpdateBlockParam gives the offset and length of
 * the file block the device wants next.
 */
package com.jieli.bluetooth.bean.command.ota;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.FirmwareUpdateBlockParam;
import com.jieli.bluetooth.bean.response.FirmwareUpdateBlockResponse;

/**
 * 设备请求升级文件块命令(设备发起), 回复时参数换为 FirmwareUpdateBlockResponseParam
 */
public class FirmwareUpdateBlockCmd extends CommandWithParamAndResponse<FirmwareUpdateBlockParam, FirmwareUpdateBlockResponse> {

    public FirmwareUpdateBlockCmd(FirmwareUpdateBlockParam param) {
        super(229, "FirmwareUpdateBlockCmd", param);
    }
}
