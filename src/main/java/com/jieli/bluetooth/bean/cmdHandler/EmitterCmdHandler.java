/*
 * Decodes packets for the three classic-scan opcodes (start, stop and scan-result update) into
 * command objects; other opcodes give null. Type 1 packets are built as new incoming commands from
 * their payload, each keeping the packet's sequence number. Other packets are replies: start and
 * stop replies are attached to the command CommandHelper holds for the same opcode and sequence
 * number, or to a new one when none is pending. A reply with the scan-result opcode falls through
 * and yields null.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import com.jieli.bluetooth.bean.Peripherals;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.StartClassBluetoothScanCmd;
import com.jieli.bluetooth.bean.command.StopPeripheralsScanCmd;
import com.jieli.bluetooth.bean.command.UpdatePeripheralsResultCmd;
import com.jieli.bluetooth.bean.parameter.StartPeripheralsScanParam;
import com.jieli.bluetooth.bean.parameter.StopPeripheralsScanParam;
import com.jieli.bluetooth.bean.parameter.UpdateClassBluetoothResultParam;
import com.jieli.bluetooth.bean.response.StartPeripheralsScanResponse;
import com.jieli.bluetooth.bean.response.StopPeripheralsScanResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;

import java.nio.charset.StandardCharsets;

/**
 * 音频发射器命令处理器
 */
public class EmitterCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BasePacket packet) {
        if (null == packet) return null;
        int opCode = packet.getOpCode();
        if (!(opCode == Command.CMD_START_CLASSIC_SCAN
                || opCode == Command.CMD_STOP_CLASSIC_SCAN
                || opCode == Command.CMD_UPDATE_CLASSIC_SCAN_RESULT))
            return null;
        byte [] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            switch (opCode) {
                case Command.CMD_START_CLASSIC_SCAN:
                    // The interval stays 0 unless at least two payload bytes exist.
                    int scanInterval = 0;
                    if (null != data && data.length >= 2) {
                        scanInterval = CHexConver.bytesToShort(data[0], data[1]);
                    }
                    return new StartClassBluetoothScanCmd(new StartPeripheralsScanParam((short)scanInterval)).setOpCodeSn(packet.getOpCodeSn());
                case Command.CMD_STOP_CLASSIC_SCAN:
                    // A null or empty payload gives mode 0.
                    int mode = 0;
                    if (null != data && data.length > 0) {
                        mode = CHexConver.byteToInt(data[0]);
                    }
                    return new StopPeripheralsScanCmd(new StopPeripheralsScanParam(mode)).setOpCodeSn(packet.getOpCodeSn());
                case Command.CMD_UPDATE_CLASSIC_SCAN_RESULT:
                    Peripherals peripherals = new Peripherals();
                    // Needs at least 12 bytes: the class is at offsets 0-3, the address at 4-9,
                    // rssi at 10 and the name length at 11, with the name from 12. A shorter
                    // payload sends an empty Peripherals.
                    if (null != data && data.length > 11) { //class(4) address(6) rssi(1) nameLen(1) name
                        //解析设备信息
                        int offset = 0;
                        byte[] temp = new byte[4];
                        System.arraycopy(data, offset, temp, 0, temp.length);
                        offset += temp.length;
                        peripherals.setClassType(CHexConver.bytesToInt(temp));
                        temp = new byte[6];
                        System.arraycopy(data, offset, temp, 0, temp.length);
                        offset += temp.length;
                        peripherals.setAddressData(temp);
                        int rssi = CHexConver.byteToInt(data[offset]);
                        offset++;
                        peripherals.setRssi(rssi);
                        int nameLen = CHexConver.byteToInt(data[offset]);
                        offset++;
                        // The name is read only if it fits. With 15 bytes, a name length of 3 ends
                        // at 15 and is read, while a length of 4 would overrun, so the name stays
                        // unset.
                        if (offset + nameLen <= data.length) {
                            peripherals.setName(new String(data, offset, nameLen, StandardCharsets.UTF_8));
                        }
                    }
                    return new UpdatePeripheralsResultCmd(new UpdateClassBluetoothResultParam(peripherals)).setOpCodeSn(packet.getOpCodeSn());
            }
        } else {
            // Looks up the command sent earlier with this opcode and sequence number, or null if
            // none is pending.
            CommandBase commandBase = CommandHelper.getInstance().getCommand(opCode, packet.getOpCodeSn());
            if (opCode == Command.CMD_START_CLASSIC_SCAN) {
                // -1 is kept when the payload is empty; data[0] is taken as a signed byte, so 0xFF
                // also gives -1.
                int status = -1;// 失败
                if (null != data && data.length > 0) {
                    status = data[0];
                }
                StartPeripheralsScanResponse scanResponse = new StartPeripheralsScanResponse((byte)status);
                scanResponse.setRawData(data);
                if (commandBase != null) {
                    // The cast relies on the pending command for this opcode being a
                    // StartClassBluetoothScanCmd.
                    StartClassBluetoothScanCmd cmd = (StartClassBluetoothScanCmd) commandBase;
                    cmd.setStatus(packet.getStatus());
                    cmd.setResponse(scanResponse);
                    return cmd;
                }
                // With no pending command, a new one with interval 0 carries the reply.
                StartClassBluetoothScanCmd scanCmd = new StartClassBluetoothScanCmd(new StartPeripheralsScanParam((short)0));
                scanCmd.setOpCodeSn(packet.getOpCodeSn());
                scanCmd.setStatus(packet.getStatus());
                scanCmd.setResponse(scanResponse);
                return scanCmd;
            } else if (opCode == Command.CMD_STOP_CLASSIC_SCAN) {
                // The mode comes from the first reply byte, and is 0 when there is none.
                int mode = 0;
                if (null != data && data.length > 0) {
                    mode = CHexConver.byteToInt(data[0]);
                }
                StopPeripheralsScanResponse response = new StopPeripheralsScanResponse(mode);
                response.setRawData(data);
                if (commandBase != null) {
                    StopPeripheralsScanCmd cmd = (StopPeripheralsScanCmd) commandBase;
                    cmd.setStatus(packet.getStatus());
                    cmd.setResponse(response);
                    return cmd;
                }
                // With no pending command, a new one with mode 0 carries the reply.
                StopPeripheralsScanCmd stopCmd = new StopPeripheralsScanCmd(new StopPeripheralsScanParam(0));
                stopCmd.setOpCodeSn(packet.getOpCodeSn());
                stopCmd.setStatus(packet.getStatus());
                stopCmd.setResponse(response);
                return stopCmd;
            }
        }
        // Reached for replies with the scan-result update opcode.
        return null;
    }
}
