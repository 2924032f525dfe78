/*
 * Parameterless query with the fixed code 230. It is answered by a FirmwareUpdateStatusResponse
 * that holds one raw result integer.
 */
package com.jieli.bluetooth.bean.command.ota;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.FirmwareUpdateStatusResponse;

/**
 * 查询升级状态命令
 */
public class FirmwareUpdateStatusCmd extends CommandWithResponse<FirmwareUpdateStatusResponse> {

    public FirmwareUpdateStatusCmd() {
        super(230, "FirmwareUpdateStatusCmd");
    }
}
