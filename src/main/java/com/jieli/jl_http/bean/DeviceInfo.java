/*
 * Holds device identifiers for a log upload; toString turns them into JSON with Gson, leaving out
 * any field that is null.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 上传的设备日志信息
 */
public class DeviceInfo {

    public String name;
    public String mac;
    public String pid;
    public String vid;
    public String version;

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
