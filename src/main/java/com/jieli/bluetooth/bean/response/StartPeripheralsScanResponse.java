/*
 * Holds the result code of a request to start scanning for Bluetooth peripherals.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 打开蓝牙外设扫描回应
 */
public class StartPeripheralsScanResponse extends CommonResponse {
    public int result;

    public StartPeripheralsScanResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public StartPeripheralsScanResponse setResult(int result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        // The log label is a fixed string, and the inherited summary follows on a new line.
        return "StartClassBluetoothScanResponse{" +
                "result=" + result +
                "}" + "\n" + super.toString();
    }
}
