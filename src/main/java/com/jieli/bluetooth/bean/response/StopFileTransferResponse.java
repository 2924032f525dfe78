/*
 * Holds the reason code for a stopped file transfer, which is 0 unless set through the chainable
 * setReason.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 停止文件传输回应
 */
public class StopFileTransferResponse extends CommonResponse {

    public int reason = 0;

    public int getReason() {
        return reason;
    }

    public StopFileTransferResponse setReason(int reason) {
        this.reason = reason;
        return this;
    }
}
