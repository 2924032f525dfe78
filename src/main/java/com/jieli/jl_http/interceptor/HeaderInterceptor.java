/*
 * OkHttp interceptor that fills in a JSON Accept header and a UTF-8 Accept-Charset header before
 * passing each request on.
 */
package com.jieli.jl_http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头；请求里已有的同名头不覆盖
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Checking first keeps any value the caller set, since header() would replace it.
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json");
        }
        if (request.header("Accept-Charset") == null) {
            builder.header("Accept-Charset", "UTF-8");
        }
        return chain.proceed(builder.build());
    }
}
