package com.jieli.jl_http.interfaces;

import com.jieli.jl_http.bean.LicenseResponse;
import com.jieli.jl_http.bean.UpgradeResponse;

/**
 * 签名接口（授权、升级）
 */
public abstract class ClientFunc {

    /**
     * 检查设备授权
     */
    public abstract void checkDeviceLicense(String nonce, IActionListener<String> listener);

    /**
     * 获取正式授权
     */
    public abstract void gainRealLicense(String nonce, String authkey, IActionListener<LicenseResponse> listener);

    /**
     * 通知服务器授权不匹配
     */
    public abstract void notifyServerLicenseNotMatch(String nonce, String appKey, String deviceName, String chipModel, IActionListener<String> listener);

    /**
     * 查询升级文件
     */
    public abstract void queryUpgradeFile(String nonce, String version, IActionListener<UpgradeResponse[]> listener);
}
