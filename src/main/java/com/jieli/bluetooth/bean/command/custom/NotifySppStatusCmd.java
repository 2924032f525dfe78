/*
 * Operation code 240 command that takes no caller input: its parameter is a CustomCommonParam
 * built from PrivateCommand.PRIVATE_CMD_NOTIFY_SPP_STATUS alone.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;
import com.jieli.bluetooth.constant.PrivateCommand;

/**
 * SPP状态通知(私有命令4)
 */
public class NotifySppStatusCmd extends CustomCmdBase<CustomCommonParam, CustomCommonResponse> {

    public NotifySppStatusCmd() {
        super("NotifySppStatusCmd", new CustomCommonParam(PrivateCommand.PRIVATE_CMD_NOTIFY_SPP_STATUS));
    }
}
