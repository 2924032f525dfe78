/*
 * Forwards each line from OkHttp's logging interceptor to JL_Log under the tag jl_http, so HTTP
 * traces share the app's log output.
 */
package com.jieli.jl_http.interceptor;

import com.jieli.jl_lib_set.JL_Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp 日志输出到 JL_Log
 */
public class OkHttpLogging implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        JL_Log.d("jl_http", message);
    }
}
