/*
 * Holds an int reason for stopping a file transfer and sends it as a one-byte payload via
 * CHexConver.intToByte; setReason returns nothing, so it cannot be chained.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 停止设备传输参数
 */
public class StopFileTransferParam extends BaseParameter {
    public int reason;

    public StopFileTransferParam(int reason) {
        this.reason = reason;
    }

    @Override
    public byte[] getParamData() {
        // The payload is always one byte long, so reason is meant to fit in 8 bits.
        return new byte[]{CHexConver.intToByte(reason)};
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "StopFileTransferParam{" +
                "reason=" + reason +
                '}' + "\n" + super.toString();
    }
}
