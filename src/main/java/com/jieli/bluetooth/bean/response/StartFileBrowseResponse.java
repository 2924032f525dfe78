/*
 * Carries the total file count reported when file browsing starts; the count stays 0 until
 * setTotalFile is called.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 开始浏览文件的应答
 */
public class StartFileBrowseResponse extends CommonResponse {

    public int totalFile; // 总文件数

    public int getTotalFile() {
        return totalFile;
    }

    public StartFileBrowseResponse setTotalFile(int totalFile) {
        this.totalFile = totalFile;
        return this;
    }

    @Override
    public String toString() {
        // Prints only totalFile, without the inherited fields.
        return "StartFileBrowseResponse{" +
                "totalFile" + totalFile +
                '}';
    }
}
