/*
 * Envelope for net radio list answers: Gson fills code, msg and a list of T items, and callers
 * must judge success from code themselves.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 网络电台列表响应，code 为 200 或 0 时成功
 */
public class NetRadioResponse<T> {

    public int code;
    public String msg;
    /**
     * Null when the answer has no data field.
     */
    public List<T> data;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
