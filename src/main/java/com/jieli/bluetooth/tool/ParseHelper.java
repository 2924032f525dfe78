/*
 * Packs commands into byte frames for the device and turns received bytes back into commands. On
 * the send side, convert2BasePacket builds a BasePacket from a command. It takes parameter bytes
 * for a command, or reply bytes for a response, puts a data frame's xmOpCode in front, and
 * packSendBasePacket writes the frame. On the receive side, splitFrames cuts complete frames out
 * of a buffer, parseFrame reads each into a BasePacket, and convert2Command asks the registered
 * handlers before it builds a device command or attaches a response to the sent command. The
 * static MTU limits the frames that convert2BasePacket builds, and the LTV helpers decode the
 * system, target and ADV attribute lists.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.cmdHandler.CustomCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.EmitterCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.FunctionCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.GetLowLatencySettingsCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.GetTargetFeatureMapCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.GetTargetInfoCmdHandler;
import com.jieli.bluetooth.bean.command.DisconnectClassicBluetoothCmd;
import com.jieli.bluetooth.bean.command.GetDevMD5Cmd;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.command.custom.CustomCmdBase;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.file_op.StartFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StartFileTransferCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileTransferCmd;
import com.jieli.bluetooth.bean.command.file_op.StopLrcGetCmd;
import com.jieli.bluetooth.bean.command.ota.EnterUpdateModeCmd;
import com.jieli.bluetooth.bean.command.ota.FirmwareUpdateBlockCmd;
import com.jieli.bluetooth.bean.command.ota.FirmwareUpdateStatusCmd;
import com.jieli.bluetooth.bean.command.ota.GetUpdateFileOffsetCmd;
import com.jieli.bluetooth.bean.command.ota.InquireUpdateCmd;
import com.jieli.bluetooth.bean.command.ota.RebootDeviceCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.command.tws.SetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.bean.parameter.FirmwareUpdateBlockParam;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.GetSysInfoParam;
import com.jieli.bluetooth.bean.parameter.InquireUpdateParam;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.parameter.RebootDeviceParam;
import com.jieli.bluetooth.bean.parameter.SetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.parameter.StartFileBrowseParam;
import com.jieli.bluetooth.bean.parameter.StartFileTransferParam;
import com.jieli.bluetooth.bean.parameter.StopFileBrowseParam;
import com.jieli.bluetooth.bean.parameter.StopFileTransferParam;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;
import com.jieli.bluetooth.bean.response.CustomResponse;
import com.jieli.bluetooth.bean.response.EnterUpdateModeResponse;
import com.jieli.bluetooth.bean.response.FirmwareUpdateStatusResponse;
import com.jieli.bluetooth.bean.response.GetDevMD5Response;
import com.jieli.bluetooth.bean.response.InquireUpdateResponse;
import com.jieli.bluetooth.bean.response.RebootDeviceResponse;
import com.jieli.bluetooth.bean.response.SetADVResponse;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;
import com.jieli.bluetooth.bean.response.StartFileBrowseResponse;
import com.jieli.bluetooth.bean.response.StopFileTransferResponse;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.bean.response.UpdateFileOffsetResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.jl_lib_set.JL_Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据包的打包与解析
 * <p>
 * A frame on the wire:
 * <pre>
 * FE DC BA | flag | opCode | length(2, big-endian) | [status] | sn | payload | EF
 * </pre>
 * flag bit7 is the type (1 command, 0 response) and bit6 hasResponse; the status byte is present in
 * responses only; length counts the bytes from status (or sn) up to, not including, EF. The payload
 * of a data frame (opCode 1), command or response, starts with its xmOpCode byte.
 * <p>
 * Attribute lists (target info, system info, ADV info) are LTV entries [len][type][value] where len
 * counts type and value, the same layout as {@link AttrBean#getData()}.
 */
public class ParseHelper {
    private static final String TAG = "ParseHelper";

    /**
     * Three-byte start marker that indexOfHead looks for; since a marker can be split across
     * reads, splitFrames keeps up to two trailing bytes when it finds none.
     */
    public static final byte[] PACKET_HEAD = new byte[]{(byte) 0xFE, (byte) 0xDC, (byte) 0xBA};
    /**
     * Closing byte; a found head whose byte at head + PACKET_HEAD_LEN + length is not this one is
     * treated as a false match and skipped.
     */
    public static final byte PACKET_END = (byte) 0xEF;
    /**
     * head(3) + flag(1) + opCode(1) + length(2)
     */
    public static final int PACKET_HEAD_LEN = 7;

    /**
     * 目标信息属性类型; GetTargetInfoParam的掩码第n位请求类型n
     */
    public static final int TARGET_ATTR_PRODUCT = 1;        // vid(2) pid(2)
    public static final int TARGET_ATTR_EDR = 2;            // edrAddr(6) edrProfile(1) edrStatus(1)
    public static final int TARGET_ATTR_BLE_ADDR = 3;       // bleAddr(6)
    public static final int TARGET_ATTR_SDK_TYPE = 4;       // sdkType(1)
    public static final int TARGET_ATTR_FUNCTION = 5;       // functionMask(1) curFunction(1)
    public static final int TARGET_ATTR_UPGRADE = 6;        // mandatoryUpgrade(1) doubleBackup(1) needBootLoader(1) singleBackupOtaWay(1)
    public static final int TARGET_ATTR_ALLOW_CONNECT = 7;  // allowConnectFlag(1)
    public static final int TARGET_ATTR_FLAGS = 8;          // bit0 bleOnly, bit1 gameMode, bit2 supportMD5

    /**
     * Upper bound in bytes for a whole frame built by convert2BasePacket, not checked by
     * packSendBasePacket; volatile so a value set on one thread is seen by packing on another.
     */
    private static volatile int maxCommunicationMtu = 520;

    /**
     * Tried in list order by convert2Command; the first handler that returns a non-null command
     * wins, so an earlier handler takes a packet before later handlers and before the opcode
     * switches below.
     */
    private static final List<ICmdHandler> cmdHandlers = new ArrayList<>(Arrays.asList(
            new CustomCmdHandler(),
            new EmitterCmdHandler(),
            new FunctionCmdHandler(),
            new GetLowLatencySettingsCmdHandler(),
            new GetTargetFeatureMapCmdHandler(),
            new GetTargetInfoCmdHandler()));

    /**
     * 设置通讯MTU: 一帧的最大字节数
     */
    public static void setMaxCommunicationMtu(int mtu) {
        // Values under 20 are logged and dropped, so the previous MTU stays in force.
        if (mtu < 20) {
            JL_Log.w(TAG, "-setMaxCommunicationMtu- mtu is too small : " + mtu);
            return;
        }
        maxCommunicationMtu = mtu;
        JL_Log.i(TAG, "-setMaxCommunicationMtu- mtu : " + mtu);
    }

    public static int getMaxCommunicationMtu() {
        return maxCommunicationMtu;
    }

    // ------------------------------------------------ 打包 ------------------------------------------------

    /**
     * 命令转数据包
     *
     * @param command 命令
     * @param type    1-作为命令发出, 0-作为回复发出
     * @return 数据包, null when the command is null or the frame would exceed the communication MTU
     */
    public static BasePacket convert2BasePacket(CommandBase command, int type) {
        if (command == null) return null;
        // The sn is copied from the command so that a reply carries the same opCode and sn the
        // other side matches it by.
        BasePacket packet = new BasePacket()
                .setType(type)
                .setOpCode(command.getId())
                .setOpCodeSn(command.getOpCodeSn());
        byte[] payload;
        BaseParameter param = getParam(command);
        // As a command, the hasResponse bit is the inverse of the command's type: type 1 is sent
        // without it, which matches convert2Command setting type 1 on received commands that lack
        // the bit.
        if (type == 1) {
            packet.setHasResponse(command.getType() == 1 ? 0 : 1);
            payload = param == null ? null : param.getParamData();
        } else {
            // As a reply, the frame carries the command's status and the bytes chosen by
            // getResponseData.
            packet.setStatus(command.getStatus());
            payload = getResponseData(command);
        }
        // Data frames put xmOpCode before the payload, using 0 when there is no parameter;
        // xmOpCode 12 with payload {1, 2} becomes {12, 1, 2}, and parseFrame splits it back apart.
        if (command.getId() == 1) {
            int xmOpCode = param == null ? 0 : param.getXmOpCode();
            packet.setXmOpCode(xmOpCode);
            byte[] data = new byte[1 + (payload == null ? 0 : payload.length)];
            data[0] = (byte) xmOpCode;
            if (payload != null) {
                System.arraycopy(payload, 0, data, 1, payload.length);
            }
            payload = data;
        }
        if (payload == null) payload = new byte[0];
        // Whole frame: 7 head bytes, sn (plus status for a reply), payload and end byte; a command
        // with a 3-byte payload gives 7 + 1 + 3 + 1 = 12 and a reply with the same payload 13.
        int frameLen = PACKET_HEAD_LEN + (type == 1 ? 1 : 2) + payload.length + 1;
        if (frameLen > maxCommunicationMtu) {
            JL_Log.e(TAG, "-convert2BasePacket- frame is too long : " + frameLen + ", mtu : " + maxCommunicationMtu);
            return null;
        }
        packet.setParamData(payload);
        return packet;
    }

    /**
     * 数据包转字节帧
     */
    public static byte[] packSendBasePacket(BasePacket packet) {
        // A missing payload is written as an empty one, so the smallest command frame is 9 bytes
        // and the smallest reply frame is 10.
        if (packet == null) return null;
        byte[] payload = packet.getParamData() == null ? new byte[0] : packet.getParamData();
        boolean isCommand = packet.getType() == 1;
        // The length field counts sn, status for a reply, and the payload, but not the head or the
        // end byte; it is stored high byte first in bytes 5 and 6.
        int length = (isCommand ? 1 : 2) + payload.length;
        byte[] frame = new byte[PACKET_HEAD_LEN + length + 1];
        System.arraycopy(PACKET_HEAD, 0, frame, 0, PACKET_HEAD.length);
        int flag = 0;
        // Bit 7 marks a command and bit 6 asks for a reply; a reply with hasResponse 1 therefore
        // gets flag 0x40.
        if (isCommand) flag |= 0x80;
        if (packet.getHasResponse() == 1) flag |= 0x40;
        frame[3] = (byte) flag;
        frame[4] = (byte) packet.getOpCode();
        frame[5] = (byte) (length >> 8);
        frame[6] = (byte) length;
        int index = PACKET_HEAD_LEN;
        // Only replies have the status byte, and it goes before sn, the order parseFrame reads
        // them in.
        if (!isCommand) {
            frame[index++] = (byte) packet.getStatus();
        }
        frame[index++] = (byte) packet.getOpCodeSn();
        System.arraycopy(payload, 0, frame, index, payload.length);
        frame[frame.length - 1] = PACKET_END;
        return frame;
    }

    /**
     * Returns the parameter of either parameterised command kind, checking
     * CommandWithParamAndResponse first; any other command yields null.
     */
    private static BaseParameter getParam(CommandBase command) {
        if (command instanceof CommandWithParamAndResponse) {
            return ((CommandWithParamAndResponse<?, ?>) command).getParam();
        }
        if (command instanceof CommandWithParam) {
            return ((CommandWithParam<?>) command).getParam();
        }
        return null;
    }

    /**
     * 回复的负载: 回复对象中的数据, 没有时为命令参数(例如私有命令号)
     */
    private static byte[] getResponseData(CommandBase command) {
        // Precedence: the MTU reply as two bytes, then CustomResponse data, then the response's
        // raw bytes, and last the command's own parameter bytes, which is how a reply to a data
        // command keeps its payload.
        CommonResponse response = null;
        if (command instanceof CommandWithResponse) {
            response = ((CommandWithResponse<?>) command).getResponse();
        }
        if (response instanceof SettingsMtuResponse) {
            return CHexConver.int2byte2(((SettingsMtuResponse) response).getRealMtu());
        }
        if (response instanceof CustomResponse && ((CustomResponse) response).getData() != null) {
            return ((CustomResponse) response).getData();
        }
        if (response != null && response.getRawData() != null) {
            return response.getRawData();
        }
        BaseParameter param = getParam(command);
        return param == null ? null : param.getParamData();
    }

    // ------------------------------------------------ 解析 ------------------------------------------------

    /**
     * 从接收缓存中切出完整的帧. Bytes before a frame head, and a head whose frame does not end with
     * EF, are dropped; an incomplete frame at the end stays in the buffer.
     *
     * @param data   接收缓存
     * @param length 缓存中有效数据的长度
     * @param frames 切出的帧
     * @return 已处理(可丢弃)的字节数
     */
    public static int splitFrames(byte[] data, int length, List<byte[]> frames) {
        // Each pass finds the next head, checks that the header and the whole body are in, then
        // either copies the frame out or skips one byte past a false head.
        int index = 0;
        while (index < length) {
            int head = indexOfHead(data, index, length);
            // With no head left, everything except the last two bytes is consumed; e.g. length 10
            // with index 0 returns 8, in case bytes 8 and 9 are the first two head bytes of a
            // frame still arriving.
            if (head < 0) {
                // Keep a possible partial head at the tail.
                return Math.max(index, length - (PACKET_HEAD.length - 1));
            }
            // Head found, but its 7-byte header is not all in yet; returning head keeps it and
            // everything after it for the next call.
            if (head + PACKET_HEAD_LEN > length) {
                return head;
            }
            // Example: length bytes 00 05 give bodyLen 5 and frameLen 13, so 13 bytes from head
            // must be present.
            int bodyLen = ((data[head + 5] & 0xFF) << 8) | (data[head + 6] & 0xFF);
            int frameLen = PACKET_HEAD_LEN + bodyLen + 1;
            if (head + frameLen > length) {
                return head;
            }
            // A wrong end byte means the FE DC BA match lay inside other data; only one byte is
            // skipped, so a real head inside the rejected span is still found.
            if (data[head + frameLen - 1] != PACKET_END) {
                JL_Log.w(TAG, "-splitFrames- bad end mark, drop head at " + head);
                index = head + 1;
                continue;
            }
            frames.add(Arrays.copyOfRange(data, head, head + frameLen));
            index = head + frameLen;
        }
        // When the loop ends on its condition, every byte up to the end of the last complete frame
        // has been handled.
        return index;
    }

    /**
     * Returns the first i from from on with all three head bytes inside length, or -1; the bound i
     * + 3 <= length keeps i + 2 in range.
     */
    private static int indexOfHead(byte[] data, int from, int length) {
        for (int i = from; i + PACKET_HEAD.length <= length; i++) {
            if (data[i] == PACKET_HEAD[0] && data[i + 1] == PACKET_HEAD[1] && data[i + 2] == PACKET_HEAD[2]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 解析数据中所有完整的帧
     */
    public static ArrayList<BasePacket> findPacketData(byte[] data) {
        ArrayList<BasePacket> packets = new ArrayList<>();
        if (data == null || data.length == 0) return packets;
        List<byte[]> frames = new ArrayList<>();
        // The consumed count is not used here, so a trailing incomplete frame is left out of the
        // result rather than kept.
        splitFrames(data, data.length, frames);
        for (byte[] frame : frames) {
            BasePacket packet = parseFrame(frame);
            if (packet != null) {
                packets.add(packet);
            }
        }
        return packets;
    }

    /**
     * Frames come from splitFrames, so each is at least 8 bytes long and ends with EF; the end
     * index excludes that EF from the payload.
     */
    private static BasePacket parseFrame(byte[] frame) {
        int flag = frame[3] & 0xFF;
        BasePacket packet = new BasePacket()
                .setType((flag & 0x80) != 0 ? 1 : 0)
                .setHasResponse((flag & 0x40) != 0 ? 1 : 0)
                .setOpCode(frame[4] & 0xFF);
        int index = PACKET_HEAD_LEN;
        int end = frame.length - 1;
        // A reply with no room for both status and sn yields null, as does a command with no room
        // for sn, and findPacketData drops such frames.
        if (packet.getType() == 0) {
            if (index >= end) return null;
            packet.setStatus(frame[index++] & 0xFF);
        }
        if (index >= end) return null;
        packet.setOpCodeSn(frame[index++] & 0xFF);
        byte[] payload = Arrays.copyOfRange(frame, index, end);
        // In a data frame the first payload byte is xmOpCode and is removed; an empty data payload
        // leaves setXmOpCode uncalled.
        if (packet.getOpCode() == 1 && payload.length > 0) {
            packet.setXmOpCode(payload[0] & 0xFF);
            payload = Arrays.copyOfRange(payload, 1, payload.length);
        }
        packet.setParamData(payload);
        return packet;
    }

    /**
     * 数据包转命令. The registered command handlers are asked first; the other opcodes are parsed
     * here. A response is attached to the command sent with the same opCode and sn (see
     * {@link CommandHelper}), or to a new command of the same kind when none was sent.
     *
     * @return 命令, null only for a null packet
     */
    public static CommandBase convert2Command(BasePacket packet) {
        if (packet == null) return null;
        for (ICmdHandler handler : cmdHandlers) {
            CommandBase command = handler.parseDataToCmd(packet);
            if (command != null) {
                return command;
            }
        }
        int opCode = packet.getOpCode();
        // A missing payload becomes an empty array so that the builders below can test data.length
        // instead of null.
        byte[] data = packet.getParamData() == null ? new byte[0] : packet.getParamData();
        CommandBase command;
        if (packet.getType() == 1) {
            command = createDeviceCommand(opCode, packet.getXmOpCode(), data);
            // A device command that wants no reply gets type 1, which convert2BasePacket turns
            // back into a cleared hasResponse bit.
            if (packet.getHasResponse() == 0) {
                command.setType(1);
            }
        } else {
            // A reply is matched to the sent command by opCode and sn; when there is none,
            // createCommand supplies an empty command of the same kind to carry it.
            command = CommandHelper.getInstance().getCommand(opCode, packet.getOpCodeSn());
            if (command == null) {
                command = createCommand(opCode);
            }
            command.setStatus(packet.getStatus());
            CommonResponse response = createResponse(opCode, data);
            // The raw bytes are kept on every response so that getResponseData can send them back
            // unchanged when the response is reused as a reply.
            response.setRawData(data);
            response.setXmOpCode(packet.getXmOpCode());
            // Only commands that carry a response receive it; other commands get only the status.
            if (command instanceof CommandWithResponse) {
                setResponse((CommandWithResponse<?>) command, response);
            }
        }
        command.setOpCodeSn(packet.getOpCodeSn());
        return command;
    }

    /**
     * Raw types let any CommonResponse be offered; if setting it throws ClassCastException, the
     * mismatch is logged and the command is left without this response.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setResponse(CommandWithResponse command, CommonResponse response) {
        try {
            command.setResponse(response);
        } catch (ClassCastException e) {
            JL_Log.w(TAG, "-setResponse- response does not fit command " + command.getId());
        }
    }

    /**
     * 设备发起的命令
     */
    private static CommandBase createDeviceCommand(int opCode, int xmOpCode, byte[] data) {
        // Parameters are read from the payload, and a field whose bytes are missing falls back to
        // 0 rather than failing.
        switch (opCode) {
            case Command.CMD_DATA:
                return new DataCmd((DataParam) new DataParam(data).setXmOpCode(xmOpCode));
            case Command.CMD_UPDATE_SYS_INFO: {
                // The first byte is the function and the LTV attributes start at offset 1; an
                // empty payload gives function 0 and no attributes.
                byte function = data.length > 0 ? data[0] : 0;
                return new UpdateSysInfoCmd(new UpdateSysInfoParam(function, parseAttrBeans(data, 1)));
            }
            case Command.CMD_STOP_FILE_BROWSE:
                return new StopFileBrowseCmd(new StopFileBrowseParam(data.length > 0 ? data[0] : 0));
            case Command.CMD_STOP_LRC_GET:
                return new StopLrcGetCmd();
            case Command.CMD_STOP_FILE_TRANSFER:
                return new StopFileTransferCmd(new StopFileTransferParam(data.length > 0 ? CHexConver.byteToInt(data[0]) : 0));
            case Command.CMD_SETTINGS_MTU:
                return new SettingsMtuCmd(new SettingsMtuParam(data.length > 1 ? CHexConver.bytesToInt(data, 0, 2) : 0));
            // Offset takes four bytes and length the next two; a 5-byte payload gives the offset
            // from its first four bytes and a length of 0.
            case Command.CMD_FIRMWARE_UPDATE_BLOCK: {
                int offset = data.length >= 4 ? CHexConver.bytesToInt(data, 0, 4) : 0;
                int len = data.length >= 6 ? CHexConver.bytesToInt(data, 4, 2) : 0;
                return new FirmwareUpdateBlockCmd(new FirmwareUpdateBlockParam(offset, len));
            }
            // Opcode 240 becomes a CustomCmdBase whose parameter is the first payload byte as an
            // unsigned int.
            case 240:
                return new CustomCmdBase<>("CustomCmdBase", new CustomCommonParam(data.length > 0 ? CHexConver.byteToInt(data[0]) : 0));
            // Any other opcode becomes a bare CommandBase carrying only its opCode.
            default:
                return new CommandBase(opCode, "DeviceCommand");
        }
    }

    /**
     * 回复没有对应的已发送命令时, 新建同类的命令承载回复
     */
    private static CommandBase createCommand(int opCode) {
        // Each command is built with empty or zero parameters, just enough to hold the reply and
        // keep its opCode; unknown opcodes get a bare CommandBase.
        switch (opCode) {
            case 1:
                return new DataCmd(new DataParam(null));
            case 6:
                return new DisconnectClassicBluetoothCmd();
            case 7:
                return new GetSysInfoCmd(new GetSysInfoParam((byte) 0xFF, 0));
            case 11:
                return new NotifyCommunicationWayCmd(new NotifyCommunicationWayParam(0));
            case 12:
                return new StartFileBrowseCmd(new StartFileBrowseParam(null));
            case 13:
                return new StopFileBrowseCmd(new StopFileBrowseParam((byte) 0));
            case 16:
                return new StopLrcGetCmd();
            case 21:
                return new StartFileTransferCmd(new StartFileTransferParam(null, 0, false));
            case 22:
                return new StopFileTransferCmd(new StopFileTransferParam(0));
            case 192:
                return new SetADVInfoCmd(new SetADVInfoParam(null));
            case 193:
                return new GetADVInfoCmd(new GetADVInfoParam(0));
            case 209:
                return new SettingsMtuCmd(new SettingsMtuParam(0));
            case 212:
                return new GetDevMD5Cmd();
            case 225:
                return new GetUpdateFileOffsetCmd();
            case 226:
                return new InquireUpdateCmd(new InquireUpdateParam());
            case 227:
                return new EnterUpdateModeCmd();
            case 229:
                return new FirmwareUpdateBlockCmd(new FirmwareUpdateBlockParam());
            case 230:
                return new FirmwareUpdateStatusCmd();
            case 231:
                return new RebootDeviceCmd(new RebootDeviceParam(0));
            case 240:
                return new CustomCmdBase<>("CustomCmdBase", new CustomCommonParam(0));
            default:
                return new CommandBase(opCode, "UnknownCommand");
        }
    }

    private static CommonResponse createResponse(int opCode, byte[] data) {
        // The first payload byte as unsigned, or -1 when the payload is empty; the status-style
        // responses below receive it as is.
        int first = data.length > 0 ? CHexConver.byteToInt(data[0]) : -1;
        switch (opCode) {
            case 7: {
                SysInfoResponse response = new SysInfoResponse();
                response.setFunction(data.length > 0 ? data[0] : 0);
                response.setAttrs(parseAttrBeans(data, 1));
                return response;
            }
            case 12: {
                StartFileBrowseResponse response = new StartFileBrowseResponse();
                response.setTotalFile(data.length >= 2 ? CHexConver.bytesToInt(data, 0, 2) : 0);
                return response;
            }
            case 22:
                // The reason is clamped at 0, so an empty payload gives 0 rather than -1.
                return new StopFileTransferResponse().setReason(Math.max(first, 0));
            case 192:
                return new SetADVResponse(first);
            case 193:
                return parseADVInfo(data);
            case 209:
                return new SettingsMtuResponse(data.length > 1 ? CHexConver.bytesToInt(data, 0, 2) : 0);
            case 212:
                // The payload is decoded as UTF-8 and trimmed, which also strips leading and
                // trailing NUL bytes and spaces.
                return new GetDevMD5Response(new String(data, StandardCharsets.UTF_8).trim());
            case 225:
                // Offset needs four bytes and length six in all; each field is -1 when its bytes
                // are missing.
                return new UpdateFileOffsetResponse(data.length >= 4 ? CHexConver.bytesToInt(data, 0, 4) : -1,
                        data.length >= 6 ? CHexConver.bytesToInt(data, 4, 2) : -1);
            case 226:
                return new InquireUpdateResponse(first);
            case 227:
                return new EnterUpdateModeResponse(first);
            case 230:
                return new FirmwareUpdateStatusResponse(first);
            case 231:
                return new RebootDeviceResponse(first);
            case 240:
                return new CustomCommonResponse();
            default:
                return new CommonResponse();
        }
    }

    /**
     * 解析从offset开始的LTV属性列表; a truncated last entry is dropped
     */
    public static List<AttrBean> parseAttrBeans(byte[] data, int offset) {
        // Null data gives an empty list, and an offset at or past the end gives one as well.
        List<AttrBean> list = new ArrayList<>();
        if (data == null) return list;
        int index = offset;
        while (index < data.length) {
            // The length byte counts the type and value bytes, so a value is len - 1 bytes long.
            int len = CHexConver.byteToInt(data[index]);
            // A zero length or an entry running past the end stops parsing, and later entries are
            // lost; {3, 1, 10, 11, 2, 4} gives type 1 with value {10, 11} and then stops, because
            // the second entry needs 7 bytes.
            if (len < 1 || index + 1 + len > data.length) {
                break;
            }
            AttrBean attrBean = new AttrBean();
            attrBean.setType(data[index + 1]);
            attrBean.setAttrData(Arrays.copyOfRange(data, index + 2, index + 1 + len));
            list.add(attrBean);
            index += 1 + len;
        }
        return list;
    }

    /**
     * 解析设备信息, 见 TARGET_ATTR_* 的格式
     */
    public static void parseTargetInfo(TargetInfoResponse response, BasePacket packet) {
        if (response == null || packet == null) return;
        // Target info has no leading function byte, so the attribute list starts at offset 0.
        for (AttrBean attr : parseAttrBeans(packet.getParamData(), 0)) {
            byte[] value = attr.getAttrData();
            // Each case reads only the bytes the value has; fields with missing bytes keep the
            // response's prior values, and unknown types are skipped.
            switch (attr.getType()) {
                case TARGET_ATTR_PRODUCT:
                    if (value.length >= 4) {
                        response.vid = CHexConver.bytesToInt(value, 0, 2);
                        response.pid = CHexConver.bytesToInt(value, 2, 2);
                    }
                    break;
                case TARGET_ATTR_EDR:
                    if (value.length >= 6) {
                        // The whole value is passed to hexDataCovetToAddress after checking for
                        // six bytes; profile and status are read from bytes 6 and 7 only if
                        // present.
                        response.edrAddr = BluetoothUtil.hexDataCovetToAddress(value);
                    }
                    if (value.length >= 7) response.edrProfile = CHexConver.byteToInt(value[6]);
                    if (value.length >= 8) response.edrStatus = CHexConver.byteToInt(value[7]);
                    break;
                case TARGET_ATTR_BLE_ADDR:
                    if (value.length >= 6) {
                        response.bleAddr = BluetoothUtil.hexDataCovetToAddress(value);
                    }
                    break;
                case TARGET_ATTR_SDK_TYPE:
                    if (value.length >= 1) response.sdkType = CHexConver.byteToInt(value[0]);
                    break;
                case TARGET_ATTR_FUNCTION:
                    if (value.length >= 1) response.functionMask = CHexConver.byteToInt(value[0]);
                    if (value.length >= 2) response.curFunction = value[1];
                    break;
                case TARGET_ATTR_UPGRADE:
                    if (value.length >= 1) response.mandatoryUpgradeFlag = CHexConver.byteToInt(value[0]);
                    if (value.length >= 2) response.supportDoubleBackup = value[1] != 0;
                    if (value.length >= 3) response.needBootLoader = value[2] != 0;
                    if (value.length >= 4) response.singleBackupOtaWay = CHexConver.byteToInt(value[3]);
                    break;
                case TARGET_ATTR_ALLOW_CONNECT:
                    if (value.length >= 1) response.allowConnectFlag = CHexConver.byteToInt(value[0]);
                    break;
                case TARGET_ATTR_FLAGS:
                    // Only the low three bits are read; higher bits of the flags byte are ignored.
                    if (value.length >= 1) {
                        response.bleOnly = (value[0] & 0x01) != 0;
                        response.gameMode = (value[0] & 0x02) != 0;
                        response.supportMD5 = (value[0] & 0x04) != 0;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 解析ADV信息, 格式见 {@link ADVInfoResponse}
     */
    public static ADVInfoResponse parseADVInfo(byte[] data) {
        // A new response is built on each call, so attributes from earlier packets never carry
        // over.
        ADVInfoResponse response = new ADVInfoResponse();
        for (AttrBean attr : parseAttrBeans(data, 0)) {
            byte[] value = attr.getAttrData();
            switch (attr.getType()) {
                case ADVInfoResponse.ATTR_TYPE_PRODUCT:
                    if (value.length >= 6) {
                        response.vid = CHexConver.bytesToInt(value, 0, 2);
                        response.uid = CHexConver.bytesToInt(value, 2, 2);
                        response.pid = CHexConver.bytesToInt(value, 4, 2);
                    }
                    break;
                case ADVInfoResponse.ATTR_TYPE_KEY_SETTINGS:
                    // The value is a run of 3-byte key entries; a remainder shorter than 3 is
                    // ignored, so 7 bytes give two entries.
                    for (int i = 0; i + 3 <= value.length; i += 3) {
                        response.keySettingsList.add(new ADVInfoResponse.KeySettings(CHexConver.byteToInt(value[i]),
                                CHexConver.byteToInt(value[i + 1]), CHexConver.byteToInt(value[i + 2])));
                    }
                    break;
                case ADVInfoResponse.ATTR_TYPE_LED_SETTINGS:
                    // The LED value is a run of 2-byte entries; an odd last byte is ignored.
                    for (int i = 0; i + 2 <= value.length; i += 2) {
                        response.ledSettingsList.add(new ADVInfoResponse.LedSettings(CHexConver.byteToInt(value[i]),
                                CHexConver.byteToInt(value[i + 1])));
                    }
                    break;
                case ADVInfoResponse.ATTR_TYPE_MIC_CHANNEL:
                    if (value.length >= 1) response.micChannel = CHexConver.byteToInt(value[0]);
                    break;
                case ADVInfoResponse.ATTR_TYPE_WORK_MODEL:
                    if (value.length >= 1) response.workModel = CHexConver.byteToInt(value[0]);
                    break;
                default:
                    break;
            }
        }
        return response;
    }
}
