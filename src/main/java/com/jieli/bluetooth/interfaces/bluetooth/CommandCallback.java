package com.jieli.bluetooth.interfaces.bluetooth;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * 命令回调
 */
public interface CommandCallback {
    /**
     * 收到设备回复, 回复的状态见 {@link CommandBase#getStatus()}
     */
    void onCommandResponse(CommandBase command);

    /**
     * 发送失败或等待回复超时
     */
    void onErrCode(BaseError error);
}
