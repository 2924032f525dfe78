/*
 * Static factories that turn plain values into command objects for the device protocol. Each one
 * wraps its arguments in the matching parameter object and wraps that in a new command. Nothing is
 * sent, queued or cached here, so every call returns a fresh command for the caller to pass on.
 */
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.file_op.StartFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StartFileTransferCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileTransferCmd;
import com.jieli.bluetooth.bean.command.tws.SetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.bean.parameter.GetSysInfoParam;
import com.jieli.bluetooth.bean.parameter.GetTargetInfoParam;
import com.jieli.bluetooth.bean.parameter.SetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.StartFileBrowseParam;
import com.jieli.bluetooth.bean.parameter.StartFileTransferParam;
import com.jieli.bluetooth.bean.parameter.StopFileTransferParam;
import com.jieli.filebrowse.bean.PathData;

/**
 * 命令构建工具
 */
public class CommandBuilder {
    /**
     * 公共系统信息的功能号
     */
    public static final byte FUNCTION_PUBLIC = (byte) 0xFF;

    /**
     * @param mask 属性掩码, -1 为全部
     */
    public static CommandBase buildGetTargetInfoCmd(int mask) {
        // The mask goes into the parameter unchanged; -1 has every bit set, which is why it stands
        // for all attributes.
        return new GetTargetInfoCmd(new GetTargetInfoParam(mask));
    }

    /**
     * @param mask 属性掩码, 第n位请求类型为n的属性
     */
    public static CommandBase buildGetPublicSysInfoCmd(int mask) {
        // FUNCTION_PUBLIC selects the shared system information. With mask 0x05, bits 0 and 2 are
        // set, so attributes of types 0 and 2 are requested.
        return new GetSysInfoCmd(new GetSysInfoParam(FUNCTION_PUBLIC, mask));
    }

    public static CommandBase buildSetADVInfoCmd(byte[] advInfo) {
        return new SetADVInfoCmd(new SetADVInfoParam(advInfo));
    }

    /**
     * 数据命令, xmOpCode 为数据所属命令的操作码
     *
     * @return null when the command is null
     */
    public static CommandBase buildDataCmd(CommandBase command, byte[] data) {
        if (command == null) return null;
        DataParam param = new DataParam(data);
        // The data command records the id of the command it belongs to as its xmOpCode; the given
        // command is only read for that id.
        param.setXmOpCode(command.getId());
        return new DataCmd(param);
    }

    public static CommandBase buildSendPathDataCmd(PathData pathData) {
        return new StartFileBrowseCmd(new StartFileBrowseParam(pathData));
    }

    public static CommandBase buildStartFileTransferCmd(String fileName, int fileSize, boolean withChecksum) {
        return new StartFileTransferCmd(new StartFileTransferParam(fileName, fileSize, withChecksum));
    }

    public static CommandBase buildStopFileTransferCmd(int reason) {
        return new StopFileTransferCmd(new StopFileTransferParam(reason));
    }
}
