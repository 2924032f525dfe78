/*
 * Holds the result code of setting advertising parameters. The no-argument constructor leaves
 * result at 0, while the int constructor goes through setResult.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 设置广播参数回应
 */
public class SetADVResponse extends CommonResponse {
    public int result;

    public SetADVResponse() {
    }

    public SetADVResponse(int result) {
        setResult(result);
    }

    public int getResult() {
        return result;
    }

    public SetADVResponse setResult(int result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "SetADVResponse{" +
                "result=" + result +
                "} " + super.toString();
    }
}
