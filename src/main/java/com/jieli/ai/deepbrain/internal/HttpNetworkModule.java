/*
 * Sends a ServiceRequest as a JSON POST with OkHttp and reports the reply through a two-method
 * Callback. buildRequest turns the request into JSON with the shared Gson instance and sets the
 * headers. post and postWithHook both send the request asynchronously and sort the outcome the
 * same way; postWithHook also returns the Call so the caller can cancel it. The callback runs on
 * an OkHttp worker thread, not on the caller's thread.
 */
package com.jieli.ai.deepbrain.internal;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jieli.ai.deepbrain.internal.json.meta.request.ServiceRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpNetworkModule {

    /**
     * ERROR_NETWORK means the call itself failed. ERROR_CONTENT means a reply arrived but had no
     * body or did not look like a JSON object.
     */
    public interface Callback {
        int ERROR_NETWORK = 1;
        int ERROR_CONTENT = 2;

        void onResponse(String result);

        void onFailure(int errorCode, String error);
    }

    /**
     * Shared by all requests. Connecting gives up after 5 seconds and waiting for data after 10,
     * and both timeouts end in onFailure.
     */
    public OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    public Gson gson = new Gson();

    /**
     * Serialises the whole request object with Gson, so the JSON keys follow Gson's mapping of
     * ServiceRequest's fields. The URL is used as given.
     */
    public final Request buildRequest(String url, ServiceRequest serviceRequest) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                gson.toJson(serviceRequest));
        return new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("Accept", "application/json")
                .addHeader("Content-Encoding", "utf-8")
                .build();
    }

    public void post(final String url, final ServiceRequest serviceRequest, final Callback callback) {
        Request request = buildRequest(url, serviceRequest);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Timeouts, refused connections and cancellation all arrive here as an IOException
                // and are reported as ERROR_NETWORK with a fixed message.
                e.printStackTrace();
                callback.onFailure(Callback.ERROR_NETWORK, "连接服务器失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    // Reads the whole body into memory. Only the first character decides the
                    // outcome: text starting with '{' goes to onResponse, and anything else,
                    // including leading whitespace or a JSON array, gives ERROR_CONTENT.
                    String result = body.string();
                    if (!result.startsWith("{")) {
                        callback.onFailure(Callback.ERROR_CONTENT, "服务器返回数据异常");
                    } else {
                        callback.onResponse(result);
                    }
                } else {
                    callback.onFailure(Callback.ERROR_CONTENT, "服务器返回数据异常");
                }
            }
        });
    }

    /**
     * Same flow as post, but returns the Call. Cancelling it makes OkHttp fail the call with an
     * IOException, which reaches the callback as ERROR_NETWORK.
     */
    public Call postWithHook(final String url, final ServiceRequest serviceRequest, final Callback callback) {
        Request request = buildRequest(url, serviceRequest);
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                callback.onFailure(Callback.ERROR_NETWORK, "连接服务器失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    String result = body.string();
                    if (!result.startsWith("{")) {
                        callback.onFailure(Callback.ERROR_CONTENT, "服务器返回数据异常");
                    } else {
                        callback.onResponse(result);
                    }
                } else {
                    callback.onFailure(Callback.ERROR_CONTENT, "服务器返回数据异常");
                }
            }
        });
        return call;
    }
}
