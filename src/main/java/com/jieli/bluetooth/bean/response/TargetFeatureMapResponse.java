/*
 * Holds the device's feature bitmask as a single int that setMask assigns after construction.
 * toString appends the base CommonResponse text.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 设备特征值回复
 */
public class TargetFeatureMapResponse extends CommonResponse {
    public int mask;

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    @Override
    public String toString() {
        return "TargetFeatureMapResponse{" +
                "mask=" + mask +
                "} " + super.toString();
    }
}
