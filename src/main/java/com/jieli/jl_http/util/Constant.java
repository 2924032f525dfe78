package com.jieli.jl_http.util;

/**
 * 服务器基地址
 *
 * <p>Each base URL is read from a system property of the same lower-case name (for example
 * {@code jl_http.base_url_jl}) when it is set, else the default given here. The fields may also be
 * assigned before the clients are first used.</p>
 */
public class Constant {

    /**
     * 授权与升级（HttpClient）
     */
    public static String BASE_URL = System.getProperty("jl_http.base_url", "https://license.jieli.example/");
    /**
     * OTA 与产品资料
     */
    public static String BASE_URL_JL = System.getProperty("jl_http.base_url_jl", "https://ota.jieli.example/");
    /**
     * 网络电台
     */
    public static String BASE_URL_JL_NET_RADIO = System.getProperty("jl_http.base_url_jl_net_radio", "https://radio.jieli.example/");
    /**
     * 日志上传
     */
    public static String BASE_URL_JL_LOG = System.getProperty("jl_http.base_url_jl_log", "https://log.jieli.example/");
}
