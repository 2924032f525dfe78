/*
 * Stores the raw status integer from a status query. By the class comment, only 0 and 128 are not
 * errors, so values such as 1 or 255 both count as failures.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 升级状态回复: 0-升级完成, 128-需要重新进入升级模式, 其他为错误
 */
public class FirmwareUpdateStatusResponse extends CommonResponse {
    public int result;

    public FirmwareUpdateStatusResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateStatusResponse{" +
                "result=" + result +
                '}';
    }
}
