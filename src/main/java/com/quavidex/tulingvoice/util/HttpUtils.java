/*
 * Sends HTTP POST requests through one lazily built OkHttpClient with 15-second connect, read and
 * write timeouts and a network interceptor that logs headers and bodies through HttpLogger. Each
 * public method builds a request, stores it in currentCall, enqueues it and returns at once. The
 * result reaches the caller only through AsyncPostCallback: failure then complete, or a success
 * method then complete. A non-2xx status is closed and reported as an IOException naming the code.
 * The returned strResponse is whatever an earlier finished call left there, because the enqueued
 * call writes it later on OkHttp's thread.
 */
package com.quavidex.tulingvoice.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.tulingvoice.callback.AsyncPostCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtils {

    /**
     * Built on first use by okhttpclient and reused by all three send methods; each one calls
     * okhttpclient before client.newCall.
     */
    public OkHttpClient client;
    /**
     * Holds only the most recent request; each new send overwrites it, so earlier calls can no
     * longer be reached through it.
     */
    public Call currentCall;
    /**
     * Written on the network thread by the success paths of sendPost and sendRecordPost, never by
     * sendTextToVoicePost.
     */
    public String strResponse;

    public HttpUtils() {
    }

    /**
     * 设置超时
     *
     * @return
     */
    private OkHttpClient okhttpclient() {
        // Creates the client only once; later calls return the same instance with the same
        // timeouts and interceptor.
        if (client == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient
                    .Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addNetworkInterceptor(interceptor)
                    .build();
        }
        return client;
    }

    /**
     * 发送post请求
     *
     * @param url 请求地址
     */
    public String sendPost(String url, String data, final AsyncPostCallback<String, Exception> asyncPostCallback) {
        // Callbacks are posted to the main looper, so AsyncPostCallback runs on the UI thread, not
        // on OkHttp's thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        okhttpclient();
        // Logs the request body only when it is non-empty and under 500 characters; e.g. a
        // 600-character JSON string is not logged here.
        if(!TextUtils.isEmpty(data)&&data.toString().length()<500){
            LogPrint.e("data: "+data);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Accept","*/*")
                .post(requestBody);
        Request request = builder.build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogPrint.e("onFailure ---- : " + e.toString());
                // With no callback the failure is only logged.
                if (asyncPostCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            asyncPostCallback.failure(e);
                            asyncPostCallback.complete();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogPrint.e("onResponse: ");
                if (!response.isSuccessful()) {
                    // A non-2xx response ends the way a failed connection does.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else {
                    // string() reads the whole body once on the network thread; the final copy is
                    // what the posted Runnable delivers.
                    final String body = response.body().string();
                    strResponse = body;
                    if (asyncPostCallback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                asyncPostCallback.success(body);
                                asyncPostCallback.complete();
                            }
                        });
                    }
                }
            }
        });
        return strResponse;
    }

    /**
     * 发送音频post
     *
     * @param url 请求地址
     */
    public String sendRecordPost(String url, byte[] data, String parameters, final AsyncPostCallback<String, Exception> asyncPostCallback, final String identify) {
        // identify is passed back unchanged in failure and successUUID, so the caller can tell
        // which recording a reply belongs to.
        final Handler handler = new Handler(Looper.getMainLooper());
        okhttpclient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);//表示这是一个表单。这是一个复合类型
        // Two form parts: the parameters text with no media type, then the raw audio bytes as an
        // octet-stream file part.
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"parameters\""), RequestBody.create(null, parameters));
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"speech\";filename=\"pcm_8K_16bit_test.pcm\""), RequestBody.create(MediaType.parse("application/octet-stream"), data));
        Request request = new Request.Builder()
                .addHeader("Content-Type","multipart/form-data")
                .addHeader("Accept","*/*")
                .url(url)
                .post(builder.build())
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (asyncPostCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            asyncPostCallback.failure(e, identify);
                            asyncPostCallback.complete();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing releases the connection before the status is reported as a failure
                    // that carries identify.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else {
                    final String body = response.body().string();
                    strResponse = body;
                    if (asyncPostCallback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                asyncPostCallback.successUUID(body, identify);
                                asyncPostCallback.complete();
                            }
                        });
                    }
                }
            }
        });
        return strResponse;
    }

    /**
     * 发送语音文本post
     *
     * @param url 请求地址
     */
    public String sendTextToVoicePost(String url, String parameters, final AsyncPostCallback<String, Exception> asyncPostCallback, final String identify) {
        // Unlike the two methods above there is no main-looper Handler: failure, successUUID and
        // complete run on OkHttp's callback thread, so callers must switch threads before touching
        // the UI.
        okhttpclient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);//表示这是一个表单。这是一个复合类型
        // Only the parameters part is sent; the reply body is passed on but never stored in
        // strResponse.
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"parameters\""), RequestBody.create(null, parameters));
        Request request = new Request.Builder()
                .addHeader("Content-Type","multipart/form-data")
                .addHeader("Accept","*/*")
                .url(url)
                .post(builder.build())
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (asyncPostCallback != null) {
                    asyncPostCallback.failure(e, identify);
                    asyncPostCallback.complete();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else {
                    String html = response.body().string();
                    if (asyncPostCallback != null) {
                        asyncPostCallback.successUUID(html, identify);
                        asyncPostCallback.complete();
                    }
                }
            }
        });
        return strResponse;
    }

}
