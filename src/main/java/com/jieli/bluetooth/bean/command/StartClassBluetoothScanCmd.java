/*
 * Command with operation code 18 that sends a StartPeripheralsScanParam and is typed to a
 * StartPeripheralsScanResponse. Codes 19 and 20 belong to UpdatePeripheralsResultCmd and
 * StopPeripheralsScanCmd.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StartPeripheralsScanParam;
import com.jieli.bluetooth.bean.response.StartPeripheralsScanResponse;

/**
 * 开始搜索经典蓝牙设备命令
 */
public class StartClassBluetoothScanCmd extends CommandWithParamAndResponse<StartPeripheralsScanParam, StartPeripheralsScanResponse> {

    public StartClassBluetoothScanCmd(StartPeripheralsScanParam param) {
        super(18, "StartClassBluetoothScanCmd", param);
    }
}
