/*
 * Holds an int reason for cancelling the peripheral scan and sends it as a one-byte payload
 * through CHexConver.intToByte; its setter cannot be chained.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 取消搜索回连设备参数
 */
public class StopPeripheralsScanParam extends BaseParameter {
    /**
     * 操作原因
     */
    public int reason;

    public StopPeripheralsScanParam(int reason) {
        this.reason = reason;
    }

    @Override
    public byte[] getParamData() {
        // Only one byte is sent, so reason is meant to fit in 8 bits.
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
        // Logs under the label StopClassBluetoothScanParam, then the base class text on a new
        // line.
        return "StopClassBluetoothScanParam{" +
                "reason=" + reason +
                '}' + "\n" + super.toString();
    }
}
