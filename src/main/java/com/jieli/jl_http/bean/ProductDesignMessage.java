/*
 * Holds one record parsed from JSON with a type string, URL, hash, scene, ids and timestamps. The
 * TYPE_ constants list upper-case format names that type may be compared with, but nothing in the
 * class compares them. Unlike the other beans, it has no toString override, so printing it gives
 * Object's default class-name-and-hash form rather than JSON.
 */
package com.jieli.jl_http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 产品设计信息
 */
public class ProductDesignMessage {

    /**
     * The names are upper case, so an equals check against a lower-case type value fails; JPEG and
     * JPG are separate constants with different strings.
     */
    public static final String TYPE_PNG = "PNG";
    public static final String TYPE_JPEG = "JPEG";
    public static final String TYPE_JPG = "JPG";
    public static final String TYPE_GIF = "GIF";

    @SerializedName("cust_id")
    public int customId;
    /**
     * Has no annotation, so it matches the JSON key "fileid" exactly and stays 0 when that key is
     * absent.
     */
    public int fileid;
    /**
     * Here the snake_case keys map to camelCase fields through annotations, unlike in OtaMessage,
     * where the fields keep the snake_case names.
     */
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_time")
    public String updateTime;
    public String hash;
    public String model;
    @SerializedName("proj_id")
    public int projectId;
    public int sn;
    public int status;
    /**
     * Holds the raw string from JSON; it is not checked against the TYPE_ constants here.
     */
    public String type;
    public String uuid;
    public String url;
    public String explain;
    public String scene;


    public String getCreateTime() {
        return createTime;
    }

    public int getCustomId() {
        return customId;
    }

    public String getExplain() {
        return explain;
    }

    public int getFileid() {
        return fileid;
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

    public String getScene() {
        return scene;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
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

    public void setScene(String scene) {
        this.scene = scene;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
