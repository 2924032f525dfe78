/*
 * Decodes packets with the function opcode into FunctionCmd objects; any other opcode gives null.
 * Type 1 packets are read as a function byte, a status byte and optional extra bytes. Other types
 * are replies whose raw payload is wrapped in a CommonResponse and attached to the pending command
 * for the same opcode and sequence number, or to a new one.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.command.FunctionCmd;
import com.jieli.bluetooth.bean.parameter.FunctionParam;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;

/**
 * 功能命令处理器
 */
public class FunctionCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BasePacket packet) {
        if (null == packet) return null;
        if (packet.getOpCode() != Command.CMD_FUNCTION) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            byte fun = -1;
            byte status = -1;
            byte[] extend = new byte[0];
            // Fewer than two bytes leaves function and status at -1 and extend empty. For {1, 2,
            // 9, 8}, function is 1, status is 2 and extend is {9, 8}.
            if (null != data && data.length > 1) {
                fun = data[0];
                status = data[1];
                if (data.length > 2) {
                    extend = new byte[data.length - 2];
                    System.arraycopy(data, 2, extend, 0, extend.length);
                }
            }
            return new FunctionCmd(new FunctionParam(fun, status).setExtend(extend))
                    .setOpCodeSn(packet.getOpCodeSn());
        }
        CommandBase commandBase = CommandHelper.getInstance().getCommand(packet.getOpCode(), packet.getOpCodeSn());
        CommonResponse response = new CommonResponse();
        response.setRawData(data);
        if (commandBase != null) {
            FunctionCmd cmd = (FunctionCmd) commandBase;
            cmd.setStatus(packet.getStatus());
            cmd.setResponse(response);
            return cmd;
        }
        // Built with -1 for function and status when no command is pending.
        FunctionCmd functionCmd = new FunctionCmd(new FunctionParam((byte)-1, (byte)-1));
        functionCmd.setOpCodeSn(packet.getOpCodeSn());
        functionCmd.setStatus(packet.getStatus());
        functionCmd.setResponse(response);
        return functionCmd;
    }
}
