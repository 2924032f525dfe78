/*
 * Carries a reason byte for stopping a file browse and sends it unchanged as a one-byte payload.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 停止文件浏览参数
 */
public class StopFileBrowseParam extends BaseParameter {
    public byte reason;

    public StopFileBrowseParam(byte reason) {
        this.reason = reason;
    }

    @Override
    public byte[] getParamData() {
        // No conversion is needed, since reason is already a byte.
        return new byte[]{reason};
    }

    public byte getReason() {
        return reason;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }
}
