/*
 * Holds one OTA record parsed from JSON. Some fields use annotations (customId from "cust_id",
 * projectId from "proj_id", updateId from "updateid"), while others, such as create_time and
 * update_time, already have names that match their keys. Numeric fields default to 0 when absent,
 * and strings such as url, hash and version default to null. The class does no checking of its
 * own, so callers must test url and version for null before use.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class OtaMessage {

    @SerializedName("cust_id")
    public int customId;
    /**
     * The snake_case field name matches the JSON key directly, so it needs no annotation; its
     * getter and setter keep the underscore as well.
     */
    public String create_time;
    public String hash;
    public String model;
    @SerializedName("proj_id")
    public int projectId;
    public int sn;
    public int status;
    public String type;
    /**
     * The JSON key is "updateid", all in lower case, so the camelCase field needs this annotation
     * to be filled.
     */
    @SerializedName("updateid")
    public int updateId;
    public String update_time;
    public String url;
    public String uuid;
    public String version;
    public String explain;

    public String getCreate_time() {
        return create_time;
    }

    public int getCustomId() {
        return customId;
    }

    public String getExplain() {
        return explain;
    }

    public String getHash() {
        return hash;
    }

    public String getModel() {
        return model;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getUpdateId() {
        return updateId;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Serializes with the annotated keys, so customId is written as "cust_id" and projectId as
        // "proj_id".
        return new GsonBuilder().create().toJson(this);
    }
}
