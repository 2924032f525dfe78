/*
 * Holds app details for a log upload; toString renders them as JSON through Gson, leaving out null
 * fields.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 上传的应用日志信息
 */
public class AppInfo {

    public String appName;
    public String appVersion;
    public String phoneModel;
    public String osVersion;

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
