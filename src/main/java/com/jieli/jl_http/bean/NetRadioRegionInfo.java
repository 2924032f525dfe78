/*
 * Describes a radio region parsed from JSON: text fields keyed by their own names plus an int read
 * from key "sn" into serialNo. Missing keys leave the strings null and serialNo at 0.
 */
package com.jieli.jl_http.bean;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class NetRadioRegionInfo {

    public String explain;
    public String id;
    public String name;
    /**
     * The annotation maps the short JSON key "sn" onto the longer field name in both directions.
     */
    @SerializedName("sn")
    public int serialNo;
    public String updateTime;
    public String uuid;

    public String getExplain() {
        return explain;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @NonNull
    @Override
    public String toString() {
        // Writes serialNo back under "sn" and leaves out any null strings.
        return new GsonBuilder().create().toJson(this);
    }
}
