/*
 * Carries the flag a device returns when asked whether it can be updated now; it is set only at
 * construction and read through getCanUpdateFlag.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 询问设备是否处于可升级状态的响应
 */
public class InquireUpdateResponse extends CommonResponse {
    public int canUpdateFlag;

    public InquireUpdateResponse(int canUpdateFlag) {
        this.canUpdateFlag = canUpdateFlag;
    }

    public int getCanUpdateFlag() {
        return canUpdateFlag;
    }

    @Override
    public String toString() {
        return "InquireUpdateResponse{" +
                "canUpdateFlag=" + canUpdateFlag +
                '}';
    }
}
