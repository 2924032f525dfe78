/*
 * Groups three lists of ValueBean entries read from the JSON keys "key_action", "key_function" and
 * "key_num". Each list is kept exactly as parsed and stays null when its key is absent.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 按键设置
 */
public class KeySettingsBean {

    @SerializedName("key_action")
    public List<ValueBean> keyActions;
    @SerializedName("key_function")
    public List<ValueBean> keyFunctions;
    @SerializedName("key_num")
    public List<ValueBean> keyNums;

    public List<ValueBean> getKeyActions() {
        return keyActions;
    }

    public List<ValueBean> getKeyFunctions() {
        return keyFunctions;
    }

    public List<ValueBean> getKeyNums() {
        return keyNums;
    }

    public void setKeyActions(List<ValueBean> keyActions) {
        this.keyActions = keyActions;
    }

    public void setKeyFunctions(List<ValueBean> keyFunctions) {
        this.keyFunctions = keyFunctions;
    }

    public void setKeyNums(List<ValueBean> keyNums) {
        this.keyNums = keyNums;
    }

    @Override
    public String toString() {
        // Gson writes the lists back under the same snake_case keys, not under the Java field
        // names.
        return new GsonBuilder().create().toJson(this);
    }
}
