/*
 * Decodes packets with the target-info opcode into GetTargetInfoCmd objects; other opcodes give
 * null. An incoming command is read as a four-byte mask and an optional platform byte. A reply's
 * payload is stored raw and then parsed by ParseHelper.parseTargetInfo into a TargetInfoResponse.
 * That response is attached to the pending command for the same opcode and sequence number, or to
 * a new command when none is found.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.parameter.GetTargetInfoParam;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取设备信息命令处理器
 */
public class GetTargetInfoCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BasePacket packet) {
        if (null == packet) return null;
        if (packet.getOpCode() != Command.CMD_GET_TARGET_INFO) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            byte platform = 0;
            int mask = 0;
            // With fewer than four bytes, mask and platform both stay 0. Exactly four bytes gives
            // the mask with platform 0, and a fifth byte, at index 4, becomes the platform.
            if (null != data && data.length >= 4) {
                byte[] temp = new byte[4];
                System.arraycopy(data, 0, temp, 0, temp.length);
                mask = CHexConver.bytesToInt(temp);
                if (data.length >= 5) {
                    platform = data[4];
                }
            }
            return new GetTargetInfoCmd(new GetTargetInfoParam(mask)
                    .setPlatform(platform)).setOpCodeSn(packet.getOpCodeSn());
        }
        CommandBase commandBase = CommandHelper.getInstance().getCommand(packet.getOpCode(), packet.getOpCodeSn());
        TargetInfoResponse response = new TargetInfoResponse();
        // The raw data is set before parsing, and ParseHelper is given the whole packet along with
        // the response.
        response.setRawData(data);
        //解析数据
        ParseHelper.parseTargetInfo(response, packet);

        if (commandBase != null) {
            GetTargetInfoCmd cmd = (GetTargetInfoCmd) commandBase;
            cmd.setStatus(packet.getStatus());
            cmd.setResponse(response);
            return cmd;
        }

        GetTargetInfoCmd cmd = new GetTargetInfoCmd(new GetTargetInfoParam(0).setPlatform((byte) 0));
        cmd.setOpCodeSn(packet.getOpCodeSn());
        cmd.setStatus(packet.getStatus());
        cmd.setResponse(response);
        return cmd;
    }
}
