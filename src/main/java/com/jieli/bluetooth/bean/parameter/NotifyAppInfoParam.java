/*
 * Sends a one-byte app info notification built from the int passed to the constructor.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 同步APP信息消息参数
 */

public class NotifyAppInfoParam extends BaseParameter {
    public NotifyAppInfoParam(int xiaoMiFlag) {
        this.xiaoMiFlag = xiaoMiFlag;
    }

    public int xiaoMiFlag;

    @Override
    public byte[] getParamData() {
        // Only the low 8 bits of the flag are kept, so 256 would be sent as 0.
        return new byte[]{(byte) xiaoMiFlag};
    }

    public int getXiaoMiFlag() {
        return xiaoMiFlag;
    }
}
