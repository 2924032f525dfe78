package com.jieli.bluetooth.interfaces.command;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * 命令解析器
 */
public interface ICmdHandler {
    /**
     * 将数据包解析为命令
     *
     * @param packet 数据包
     * @return 命令; null when the packet is not one this handler knows
     */
    CommandBase parseDataToCmd(BasePacket packet);
}
