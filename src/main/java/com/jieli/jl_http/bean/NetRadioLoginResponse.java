/*
 * Envelope of a net radio login answer as Gson reads it; the caller's type argument decides how
 * data is parsed, and nothing here checks code.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 网络电台登录响应，code 为 200 或 0 时成功
 */
public class NetRadioLoginResponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
