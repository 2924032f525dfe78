package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 设置设备广播信息参数
 *
 */
public class SetADVInfoParam extends BaseParameter {
    /**
     * 负载包数据
     */
    public byte[] payload;

    /**
     * 构造函数
     *
     * @param payload 广播数据
     */
    public SetADVInfoParam(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public byte[] getParamData() {
        // The payload array itself is returned, not a copy, so changes made to it later change
        // what is sent. A null payload yields null.
        return payload;
    }

    /**
     * 获取数据
     *
     * @return byte[]
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * 设置广播数据
     *
     * @param payload byte[]
     * @return SetADVInfoParam
     */
    public SetADVInfoParam setPayload(byte[] payload) {
        // Replaces the array reference and returns this, which allows chaining.
        this.payload = payload;
        return this;
    }
}
