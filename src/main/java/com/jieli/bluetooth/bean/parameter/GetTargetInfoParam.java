/*
 * Builds the get-target-info payload: the int mask converted by CHexConver.intToBigBytes followed
 * by one platform byte, five bytes in all.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取设备信息命令
 */

public class GetTargetInfoParam extends BaseParameter {

    public byte platform;
    public int mask;

    public GetTargetInfoParam(int mask) {
        this.mask = mask;
        // Platform starts at 0 for every new instance; callers change it through setPlatform.
        setPlatform((byte) 0);
    }

    public int getMask() {
        return mask;
    }

    public byte getPlatform() {
        return platform;
    }

    public GetTargetInfoParam setMask(int mask) {
        this.mask = mask;
        return this;
    }

    public GetTargetInfoParam setPlatform(byte platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public byte[] getParamData() {
        final byte[] paramData = new byte[5];
        byte[] maskBytes = CHexConver.intToBigBytes(mask);
        // Mask bytes fill offsets 0 to 3 and platform is written last at offset 4, so this layout
        // expects a four-byte conversion.
        System.arraycopy(maskBytes, 0, paramData, 0, maskBytes.length);
        paramData[4] = platform;
        return paramData;
    }

    @Override
    public String toString() {
        return "GetTargetInfoParam{" +
                "mask=" + mask +
                '}';
    }
}
