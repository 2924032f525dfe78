/*
 * Carries the token from a net radio login answer as Gson fills it; toString returns it as JSON.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 网络电台登录信息
 */
public class NetRadioLoginInfo {

    /**
     * Sent back to the net radio server with every later request.
     */
    public String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
