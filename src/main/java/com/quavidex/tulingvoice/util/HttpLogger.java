/*
 * Sends each line from OkHttp's logging interceptor to Android's debug log under the tag
 * HttpLogInfo.
 */
package com.quavidex.tulingvoice.util;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志输出
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
