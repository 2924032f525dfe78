/*
 * Holds a snapshot of one OkHttp exchange: URL, method, status code, and request and response
 * headers as name-to-values maps. Built from a Request, it fills only the request fields and
 * leaves code at -1. Built from a Response, it also records the status code and the response
 * headers.
 */
package com.ximalaya.ting.android.opensdk.httputil.util.freeflow;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FreeFlowResponse {

    public String url;
    public String method;
    /**
     * A value of -1 means no response was recorded.
     */
    public int code = -1;
    public  Map<String, List<String>> requestHeaders;
    public Map<String, List<String>> responseHeaders;

    public FreeFlowResponse() {
    }

    public FreeFlowResponse(@NonNull Request request) {
        if (request == null) return;
        this.url = request.url().toString();
        this.method = request.method();
        this.requestHeaders = request.headers().toMultimap();
    }

    public FreeFlowResponse(@NonNull  Response response){
        // If any of these parts is missing, every field stays at its default and code stays -1.
        if (response == null || response.request() == null || response.request().url() == null || response.request().headers() == null)
            return;
        this.url = response.request().url().toString();
        this.method = response.request().method();
        this.code = response.code();
        this.responseHeaders = response.headers().toMultimap();
        this.requestHeaders = response.request().headers().toMultimap();
    }



}
