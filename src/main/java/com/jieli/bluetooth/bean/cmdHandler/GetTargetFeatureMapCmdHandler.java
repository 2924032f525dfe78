/*
 * Decodes packets with the feature-map opcode into GetTargetFeatureMapCmd objects; other opcodes
 * give null. An incoming command carries no parameters. The first four bytes of a reply become a
 * mask on a TargetFeatureMapResponse, which is attached to the pending command for the same opcode
 * and sequence number, or to a new command when none is found.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetTargetFeatureMapCmd;
import com.jieli.bluetooth.bean.response.TargetFeatureMapResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取特征值
 */
public class GetTargetFeatureMapCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BasePacket packet) {
        if (null == packet) return null;
        if (packet.getOpCode() != Command.CMD_GET_TARGET_FEATURE_MAP) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            return new GetTargetFeatureMapCmd().setOpCodeSn(packet.getOpCodeSn());
        }
        CommandBase commandBase = CommandHelper.getInstance().getCommand(packet.getOpCode(), packet.getOpCodeSn());
        TargetFeatureMapResponse response = new TargetFeatureMapResponse();
        response.setRawData(data);
        // With fewer than four bytes the mask is left unset; bytes after the fourth are kept only
        // in the raw data.
        if (null != data && data.length >= 4) {
            byte[] temp = new byte[4];
            System.arraycopy(data, 0, temp, 0, temp.length);
            response.setMask(CHexConver.bytesToInt(temp));
        }
        if (commandBase != null) {
            GetTargetFeatureMapCmd cmd = (GetTargetFeatureMapCmd) commandBase;
            cmd.setStatus(packet.getStatus());
            cmd.setResponse(response);
            return cmd;
        }
        // With no pending command, a new command carries the reply.
        GetTargetFeatureMapCmd featureMapCmd = new GetTargetFeatureMapCmd();
        featureMapCmd.setOpCodeSn(packet.getOpCodeSn());
        featureMapCmd.setStatus(packet.getStatus());
        featureMapCmd.setResponse(response);
        return featureMapCmd;
    }
}
