/*
 * Decodes packets with the low-latency settings opcode into GetLowLatencySettingsCmd objects;
 * other opcodes give null. An incoming command carries no parameters. A reply is read as an MTU
 * and a delay in milliseconds, then attached to the pending command for the same opcode and
 * sequence number, or to a new command when none is found.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetLowLatencySettingsCmd;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取低延时模式设置命令处理器
 */
public class GetLowLatencySettingsCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BasePacket packet) {
        if (null == packet) return null;
        if (packet.getOpCode() != Command.CMD_GET_LOW_LATENCY_SETTINGS) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            return new GetLowLatencySettingsCmd().setOpCodeSn(packet.getOpCodeSn());
        }
        CommandBase commandBase = CommandHelper.getInstance().getCommand(packet.getOpCode(), packet.getOpCodeSn());
        // These defaults apply when the reply is missing or too short: a null or one-byte payload
        // yields MTU 20 and delay 50.
        int mtu = 20;
        int delayMs = 50;
        // The MTU is bytes 0 to 1. The delay is read from bytes 2 to 5 only when more than 5 bytes
        // exist, so a 2 to 5 byte reply keeps a delay of 50.
        if (null != data && data.length > 1) {
            mtu = CHexConver.bytesToInt(data, 0, 2);
            if (data.length > 5) {
                delayMs = CHexConver.bytesToInt(data, 2, 4);
            }
        }
        GetLowLatencySettingsResponse response = new GetLowLatencySettingsResponse(mtu, delayMs);
        response.setRawData(data);
        if (commandBase != null) {
            // The cast relies on the pending command for this opcode being a
            // GetLowLatencySettingsCmd.
            GetLowLatencySettingsCmd cmd = (GetLowLatencySettingsCmd) commandBase;
            cmd.setResponse(response);
            cmd.setStatus(packet.getStatus());
            return cmd;
        }
        GetLowLatencySettingsCmd cmd = new GetLowLatencySettingsCmd();
        cmd.setOpCodeSn(packet.getOpCodeSn());
        cmd.setResponse(response);
        cmd.setStatus(packet.getStatus());
        return cmd;
    }
}
