/*
 * Carries verification bytes from an update file and sends them unchanged as the payload. The
 * setter returns this for chaining.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 查询是否可以升级的参数: 升级文件的校验信息
 */
public class InquireUpdateParam extends BaseParameter {
    public byte[] updateFileFlagData;

    public byte[] getUpdateFileFlagData() {
        return updateFileFlagData;
    }

    public InquireUpdateParam setUpdateFileFlagData(byte[] updateFileFlagData) {
        this.updateFileFlagData = updateFileFlagData;
        return this;
    }

    @Override
    public byte[] getParamData() {
        // A null array is sent as an empty payload. Otherwise the stored array itself is returned,
        // so later writes to it change what is sent.
        return updateFileFlagData == null ? new byte[0] : updateFileFlagData;
    }

    @Override
    public String toString() {
        return "InquireUpdateParam{" +
                "updateFileFlagData=" + (updateFileFlagData == null ? "null" : CHexConver.byte2HexStr(updateFileFlagData, updateFileFlagData.length)) +
                '}';
    }
}
