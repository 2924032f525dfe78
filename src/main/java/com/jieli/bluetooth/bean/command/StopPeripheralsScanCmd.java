/*
 * Command with operation code 20 that sends a StopPeripheralsScanParam and is typed to a
 * StopPeripheralsScanResponse reply.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StopPeripheralsScanParam;
import com.jieli.bluetooth.bean.response.StopPeripheralsScanResponse;

/**
 * 停止搜索经典蓝牙设备命令
 */
public class StopPeripheralsScanCmd extends CommandWithParamAndResponse<StopPeripheralsScanParam, StopPeripheralsScanResponse> {

    public StopPeripheralsScanCmd(StopPeripheralsScanParam param) {
        super(20, "StopPeripheralsScanCmd", param);
    }
}
