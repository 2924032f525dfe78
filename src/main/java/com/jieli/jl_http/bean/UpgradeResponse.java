/*
 * Describes one available upgrade file as Gson reads it: version, download location, hash and
 * release notes. Nothing is checked here, so callers must handle null fields.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 升级文件信息
 */
public class UpgradeResponse {

    public String version;
    public String url;
    public String hash;
    public String explain;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return hash;
    }

    public String getExplain() {
        return explain;
    }

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
