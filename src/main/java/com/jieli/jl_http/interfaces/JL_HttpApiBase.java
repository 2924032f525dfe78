package com.jieli.jl_http.interfaces;

import com.jieli.jl_http.bean.AppInfo;
import com.jieli.jl_http.bean.DeviceInfo;
import com.jieli.jl_http.bean.LogResponse;
import com.jieli.jl_http.bean.NetRadioListInfo;
import com.jieli.jl_http.bean.NetRadioLoginInfo;
import com.jieli.jl_http.bean.NetRadioLoginResponse;
import com.jieli.jl_http.bean.NetRadioRegionInfo;
import com.jieli.jl_http.bean.NetRadioResponse;
import com.jieli.jl_http.bean.OtaMessage;
import com.jieli.jl_http.bean.ProductDesignMessage;

import java.util.List;

/**
 * 服务器请求接口
 */
public abstract class JL_HttpApiBase {

    /**
     * 下载文件到 filePath
     */
    public abstract void downloadFile(String url, String filePath, IDownloadListener listener);

    /**
     * 登录网络电台服务器
     */
    public abstract void loginNetRadioServer(String name, String pwd, IActionListener<NetRadioLoginResponse<NetRadioLoginInfo>> listener);

    /**
     * 同步登录网络电台服务器，失败时返回null
     */
    public abstract NetRadioLoginResponse<NetRadioLoginInfo> synLoginNetRadioServer(String name, String pwd);

    /**
     * 按地区查询电台列表
     */
    public abstract void requestNetRadioListByRegion(String regionId, IActionListener<NetRadioResponse<NetRadioListInfo>> listener);

    /**
     * 查询电台地区
     */
    public abstract void requestNetRadioRegions(IActionListener<NetRadioResponse<NetRadioRegionInfo>> listener);

    /**
     * 查询OTA升级文件
     */
    public abstract void requestOTAFile(String pid, String curVersion, String uid, IActionListener<OtaMessage> listener);

    /**
     * 查询OTA升级文件（带SDK版本）
     */
    public abstract void requestOTAFileByV2(String pid, String curVersion, String uid, String sdkVersion, IActionListener<OtaMessage> listener);

    /**
     * 分页查询产品设计资源
     */
    public abstract void requestProductDesign(int page, int pageSize, IActionListener<List<ProductDesignMessage>> listener);

    /**
     * 上传应用日志
     */
    public abstract void uploadAppInfo(AppInfo info, IActionListener<LogResponse> listener);

    /**
     * 上传设备日志
     */
    public abstract void uploadDeviceInfo(DeviceInfo info, IActionListener<Boolean> listener);
}
