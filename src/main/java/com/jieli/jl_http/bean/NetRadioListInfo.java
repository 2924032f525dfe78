/*
 * Describes one net radio entry parsed from JSON. Its id comes from key "id" into radioInfoId, and
 * the other text fields use their own names as keys. Besides the parsed data, it carries a collect
 * flag and an optional MutableLiveData that UI code can observe. Nothing here links the two, so a
 * caller that changes one has to update the other itself.
 */
package com.jieli.jl_http.bean;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class NetRadioListInfo {

    /**
     * id	string	电台id
     * name	string	电台名称
     * explain	string	说明
     * icon	string	图标
     * description	string	描述
     * stream	string	链接
     * uuid  string  标识
     * updateTime  string  更新时间
     * placeId  string  地区标识
     */

    @SerializedName("id")
    public String radioInfoId;
    public String name;
    public String explain;
    public String icon;
    public String description;
    public String stream;
    public String uuid;
    public String updateTime;
    public String placeId;
    /**
     * Marked transient, so Gson neither reads nor writes it. It stays null after parsing until
     * setCollectStateLiveData is called, which means getCollectStateLiveData can return null.
     */
    public transient MutableLiveData<Boolean> mCollectStateLiveData;
    /**
     * Not transient, so it is read from and written to JSON like the text fields; it keeps false
     * when the key is absent.
     */
    public boolean collectState = false;

    public MutableLiveData<Boolean> getCollectStateLiveData() {
        return mCollectStateLiveData;
    }

    public String getDescription() {
        return description;
    }

    public String getExplain() {
        return explain;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The getter and setter are named Id, while the field is radioInfoId and the JSON key is "id".
     */
    public String getId() {
        return radioInfoId;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getStream() {
        return stream;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCollectState() {
        return collectState;
    }

    public void setCollectState(boolean collectState) {
        this.collectState = collectState;
    }

    public void setCollectStateLiveData(MutableLiveData<Boolean> mCollectStateLiveData) {
        this.mCollectStateLiveData = mCollectStateLiveData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String radioInfoId) {
        this.radioInfoId = radioInfoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setStream(String stream) {
        this.stream = stream;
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
        // The output includes collectState but never the LiveData field.
        return new GsonBuilder().create().toJson(this);
    }
}
