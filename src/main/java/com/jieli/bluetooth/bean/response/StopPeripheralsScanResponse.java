/*
 * Holds the result code of a request to stop scanning for Bluetooth peripherals; it is fixed at
 * construction or replaced with setResult.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 关闭蓝牙外设扫描回应
 */
public class StopPeripheralsScanResponse extends CommonResponse {
    public int result;

    public StopPeripheralsScanResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public StopPeripheralsScanResponse setResult(int result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        // Prints the result, then the inherited summary on the next line.
        return "StopClassBluetoothScanResponse{" +
                "result=" + result +
                "}" + "\n" + super.toString();
    }
}
