/*
 * Notifies the device of the communication way as a single byte taken from the constructor's flag.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 通知通信方式参数
 */

public class NotifyCommunicationWayParam extends BaseParameter {
    public NotifyCommunicationWayParam(int flag) {
        this.way = flag;
    }

    public int way;

    @Override
    public byte[] getParamData() {
        // The cast keeps the low 8 bits only, so values above 255 wrap; for example 257 becomes 1.
        return new byte[]{(byte) way};
    }

    public int getWay() {
        return way;
    }

    @Override
    public String toString() {
        return "NotifyCommunicationWayParam{" +
                "way=" + way +
                '}';
    }
}
