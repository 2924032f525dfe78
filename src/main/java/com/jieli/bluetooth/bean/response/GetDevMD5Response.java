/*
 * Holds the MD5 string reported by the device; the constructor goes through setMd5, so
 * construction and later updates store the value the same way.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 获取设备md5值的响应
 */
public class GetDevMD5Response extends CommonResponse {
    public String md5;

    public GetDevMD5Response(String md5) {
        setMd5(md5);
    }

    public String getMd5() {
        return md5;
    }

    public GetDevMD5Response setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    @Override
    public String toString() {
        return "GetDevMD5Response{" +
                "md5='" + md5 + '\'' +
                "} " + super.toString();
    }
}
