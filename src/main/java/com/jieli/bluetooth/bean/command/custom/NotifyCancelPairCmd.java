/*
 * Operation code 240 command that takes no caller input: its parameter is a CustomCommonParam
 * built from PrivateCommand.PRIVATE_CMD_NOTIFY_CANCEL_PAIR alone.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;
import com.jieli.bluetooth.constant.PrivateCommand;

/**
 * 取消配对通知(私有命令8)
 */
public class NotifyCancelPairCmd extends CustomCmdBase<CustomCommonParam, CustomCommonResponse> {

    public NotifyCancelPairCmd() {
        super("NotifyCancelPairCmd", new CustomCommonParam(PrivateCommand.PRIVATE_CMD_NOTIFY_CANCEL_PAIR));
    }
}
