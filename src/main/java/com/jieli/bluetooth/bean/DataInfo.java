/*
 * Wraps one unit of work for the data path. It is either an outgoing packet with its reply timeout
 * and callback, or raw bytes received from the device, and type tells the two apart. Setters
 * return this for chaining.
 */
package com.jieli.bluetooth.bean;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 数据处理单元: 待发送的数据包或收到的原始数据
 */
public class DataInfo {
    /**
     * 0-发送, 1-接收
     */
    public int type = 0;
    public BasePacket basePacket;
    public byte[] recvData;
    /**
     * Reply timeout in milliseconds for this unit's packet.
     */
    public int timeoutMs;
    public CommandCallback callback;

    public int getType() {
        return type;
    }

    public DataInfo setType(int type) {
        this.type = type;
        return this;
    }

    public BasePacket getBasePacket() {
        return basePacket;
    }

    public DataInfo setBasePacket(BasePacket basePacket) {
        this.basePacket = basePacket;
        return this;
    }

    public byte[] getRecvData() {
        return recvData;
    }

    public DataInfo setRecvData(byte[] recvData) {
        this.recvData = recvData;
        return this;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public DataInfo setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public CommandCallback getCallback() {
        return callback;
    }

    public DataInfo setCallback(CommandCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public String toString() {
        // Received bytes are printed as hex and the callback is left out; the null check lets a
        // send unit with no bytes still print.
        return "DataInfo{" +
                "type=" + type +
                ", basePacket=" + basePacket +
                ", recvData=" + (recvData == null ? "null" : CHexConver.byte2HexStr(recvData, recvData.length)) +
                ", timeoutMs=" + timeoutMs +
                '}';
    }
}
