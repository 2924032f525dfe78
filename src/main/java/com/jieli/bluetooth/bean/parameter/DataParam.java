/*
 * Wraps a byte array and returns it unchanged as the command payload.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 数据参数
 */
public class DataParam extends BaseParameter {
    public byte[] data;

    public DataParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public byte[] getParamData() {
        // Unlike CustomParam, null data is returned here as null.
        return data;
    }
}
