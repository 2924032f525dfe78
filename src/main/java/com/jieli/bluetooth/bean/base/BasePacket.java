/*
 * Represents one frame on the link, either a command or a reply. It carries an operation code, a
 * sequence number, the reply status, an optional sub-operation code and raw parameter bytes.
 * Setters return this so a packet can be built in one expression.
 */
package com.jieli.bluetooth.bean.base;

import com.jieli.bluetooth.utils.CHexConver;

/**
 * 数据包: 命令或回复在线路上的一帧
 */
public class BasePacket {
    /**
     * 1-命令, 0-回复
     */
    public int type;
    /**
     * 命令是否需要回复: 1-需要, 0-不需要
     */
    public int hasResponse;
    public int opCode;
    public int opCodeSn;
    /**
     * 回复状态, 仅回复包有效
     */
    public int status;
    /**
     * 数据命令(opCode 1)的子操作码, 0 为无
     */
    public int xmOpCode;
    /**
     * Payload bytes; null when the frame has none, and toString then prints null.
     */
    public byte[] paramData;

    public int getType() {
        return type;
    }

    public BasePacket setType(int type) {
        this.type = type;
        return this;
    }

    public int getHasResponse() {
        return hasResponse;
    }

    public BasePacket setHasResponse(int hasResponse) {
        this.hasResponse = hasResponse;
        return this;
    }

    public int getOpCode() {
        return opCode;
    }

    public BasePacket setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public BasePacket setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public BasePacket setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public BasePacket setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }

    public byte[] getParamData() {
        return paramData;
    }

    /**
     * The given array is stored as it is, so later changes to it also show in the packet.
     */
    public BasePacket setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }

    @Override
    public String toString() {
        // paramData is rendered as hex so the frame can be logged in one line.
        return "BasePacket{" +
                "type=" + type +
                ", hasResponse=" + hasResponse +
                ", opCode=" + opCode +
                ", opCodeSn=" + opCodeSn +
                ", status=" + status +
                ", xmOpCode=" + xmOpCode +
                ", paramData=" + (paramData == null ? "null" : CHexConver.byte2HexStr(paramData, paramData.length)) +
                '}';
    }
}
