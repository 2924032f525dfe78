/*
 * Asks the device for its advertising info, sending the int mask converted by
 * CHexConver.intToBigBytes as the entire payload.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取设备ADV信息参数
 */

public class GetADVInfoParam extends BaseParameter {
    public int mask;

    public GetADVInfoParam(int mask) {
        this.mask = mask;
    }

    public int getMask() {
        return mask;
    }

    @Override
    public byte[] getParamData() {
        return CHexConver.intToBigBytes(mask);
    }

    public GetADVInfoParam setMask(int mask) {
        this.mask = mask;
        return this;
    }

    @Override
    public String toString() {
        // Appends the parent's toString after the mask.
        return "GetADVInfoParam{" +
                "mask=" + mask +
                "} " + super.toString();
    }
}
