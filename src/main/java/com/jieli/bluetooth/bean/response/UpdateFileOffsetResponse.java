package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 升级文件校验信息的偏移与长度
 */
public class UpdateFileOffsetResponse extends CommonResponse {
    public int updateFileFlagOffset;
    public int updateFileFlagLen;

    public UpdateFileOffsetResponse(int updateFileFlagOffset, int updateFileFlagLen) {
        this.updateFileFlagOffset = updateFileFlagOffset;
        this.updateFileFlagLen = updateFileFlagLen;
    }

    public int getUpdateFileFlagOffset() {
        return updateFileFlagOffset;
    }

    public int getUpdateFileFlagLen() {
        return updateFileFlagLen;
    }

    @Override
    public String toString() {
        return "UpdateFileOffsetResponse{" +
                "updateFileFlagOffset=" + updateFileFlagOffset +
                ", updateFileFlagLen=" + updateFileFlagLen +
                '}';
    }
}
