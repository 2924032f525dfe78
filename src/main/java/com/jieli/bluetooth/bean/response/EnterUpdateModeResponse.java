/*
 * Carries the device's one-integer answer, set in the constructor. Only 0 means updating may go
 * ahead; any nonzero value, such as 1, does not.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 进入升级模式回复, canUpdateFlag 为0时可以升级
 */
public class EnterUpdateModeResponse extends CommonResponse {
    public int canUpdateFlag;

    public EnterUpdateModeResponse(int canUpdateFlag) {
        this.canUpdateFlag = canUpdateFlag;
    }

    public int getCanUpdateFlag() {
        return canUpdateFlag;
    }

    @Override
    public String toString() {
        return "EnterUpdateModeResponse{" +
                "canUpdateFlag=" + canUpdateFlag +
                '}';
    }
}
