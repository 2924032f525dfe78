/*
 * Holds a scan timeout as a short and sends it as the payload produced by
 * CHexConver.shortToBigBytes.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 开始搜索回连设备参数
 */
public class StartPeripheralsScanParam extends BaseParameter {
    /**
     * 超时时间
     */
    public short timeout;

    public StartPeripheralsScanParam(short timeout) {
        this.timeout = timeout;
    }

    @Override
    public byte[] getParamData() {
        // Because the field is a short, the timeout is limited to -32768 through 32767, and int
        // values must be cast before construction.
        return CHexConver.shortToBigBytes(timeout);
    }

    public short getTimeout() {
        return timeout;
    }

    public StartPeripheralsScanParam setTimeout(short timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public String toString() {
        // Logs under the label StartClassBluetoothScanParam, followed by the base class text on a
        // new line.
        return "StartClassBluetoothScanParam{" +
                "timeout=" + timeout +
                '}' + "\n" + super.toString();
    }
}
