/*
 * Generic envelope for the signed-API answers; isSuccessful compares status with 200, and toString
 * serialises the whole object with Gson's defaults.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 签名接口的响应
 *
 * <p>message 的类型由调用者的 Gson TypeToken 决定：成功时为数据，失败时为错误说明。</p>
 */
public class BaseResponse<T> {

    /**
     * 200 means success; any other value is the server's error code.
     */
    public int status;
    /**
     * Filled by Gson according to the type the caller supplies; null when the answer has no
     * message field.
     */
    public T message;

    public int getStatus() {
        return status;
    }

    public T getMessage() {
        return message;
    }

    public boolean isSuccessful() {
        return status == 200;
    }

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
