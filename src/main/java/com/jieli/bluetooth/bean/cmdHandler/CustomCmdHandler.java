/*
 * Turns a received packet with the custom opcode into a CustomCmd: type 1 packets become new
 * commands wrapping the payload and XmOpCode, and any other type is taken as a reply. A reply is
 * attached to the command CommandHelper holds for the same opcode and sequence number, or to a new
 * one if none is found.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.CustomResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;

/**
 * 自定义命令处理器
 */
public class CustomCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BasePacket packet) {
        if (null == packet) return null;
        if (packet.getOpCode() != Command.CMD_CUSTOM) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            if (null == data || data.length <= 0) {
                // A null or empty payload becomes a zero-length array, so the parameter always
                // holds a non-null array.
                data = new byte[0];
            }
            CommandBase commandBase = new CustomCmd((CustomParam) new CustomParam(data).setXmOpCode(packet.getXmOpCode()));
            // A command that expects no response is marked type 1.
            if (packet.getHasResponse() == 0) {
                commandBase.setType(1);
            }
            commandBase.setOpCodeSn(packet.getOpCodeSn());
            return commandBase;
        }
        // Null when no command is pending under this opcode and sequence number.
        CommandBase commandBase = CommandHelper.getInstance().getCommand(packet.getOpCode(), packet.getOpCodeSn());
        CustomResponse customResponse = new CustomResponse();
        customResponse.setRawData(data);
        customResponse.setData(data);
        customResponse.setXmOpCode(packet.getXmOpCode());
        if (commandBase != null) {
            CustomCmd cmd = (CustomCmd) commandBase;
            cmd.setStatus(packet.getStatus());
            cmd.setResponse(customResponse);
            return cmd;
        }
        CustomCmd customCmd = new CustomCmd(new CustomParam(new byte[0]));
        customCmd.setOpCodeSn(packet.getOpCodeSn());
        customCmd.setStatus(packet.getStatus());
        customCmd.setResponse(customResponse);
        return customCmd;
    }
}
