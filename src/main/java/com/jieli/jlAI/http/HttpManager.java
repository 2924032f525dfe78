/*
 * Hands out HttpManager wrappers around OkHttp clients and sends GET and JSON POST requests
 * through them. getInstance either lazily builds one shared default manager on a client from
 * createClient, or caches one manager per caller-supplied client, so the same client always yields
 * the same manager. A separate lazily built client is kept for the calls that ask for it through
 * getBaiduHttpClient.
 */
package com.jieli.jlAI.http;

import com.jieli.jlAI.http.util.CustomHostnameVerifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Http请求管理类
 * <p>
 * One manager per OkHttpClient: getInstance(null) gives the shared default one, getInstance(client)
 * the one wrapping that client. Every request is asynchronous and answers on OkHttp's threads.
 */
public class HttpManager {
    /**
     * OkHttp encodes a String body in the charset named here, so every JSON body is sent as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    public static volatile HttpManager defaultInstance;
    /**
     * This class never removes entries, so every client passed to getInstance and its manager stay
     * reachable for the life of the process.
     */
    public static final Map<OkHttpClient, HttpManager> instances = new HashMap<>();
    /**
     * Volatile for the same double-checked locking in getBaiduHttpClient.
     */
    public static volatile OkHttpClient baiduHttpClient;

    public final OkHttpClient okHttpClient;

    public HttpManager(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static HttpManager getInstance(OkHttpClient client) {
        // Null selects the lazily built default; the second null check inside the lock stops two
        // racing threads from each building one.
        if (client == null) {
            if (defaultInstance == null) {
                synchronized (HttpManager.class) {
                    if (defaultInstance == null) {
                        defaultInstance = new HttpManager(createClient());
                    }
                }
            }
            return defaultInstance;
        }
        // Locks the map itself because HashMap is not thread-safe; get and put run under one lock,
        // so two threads passing the same client receive the same manager.
        synchronized (instances) {
            HttpManager manager = instances.get(client);
            if (manager == null) {
                manager = new HttpManager(client);
                instances.put(client, manager);
            }
            return manager;
        }
    }

    /**
     * 百度音乐接口使用的client, built once and then shared.
     */
    public static OkHttpClient getBaiduHttpClient() {
        if (baiduHttpClient == null) {
            synchronized (HttpManager.class) {
                if (baiduHttpClient == null) {
                    baiduHttpClient = createClient();
                }
            }
        }
        return baiduHttpClient;
    }

    /**
     * Each call builds a new client with its own connection pool and dispatcher; the 30-second
     * limits apply separately to connecting, reading and writing.
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .hostnameVerifier(new CustomHostnameVerifier())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Returns at once; the callback's onResponse runs for any HTTP status, so callers must check
     * the code and close the body, while onFailure covers network errors and cancellation.
     */
    public void doGet(String url, Callback callback) {
        Request request = new Request.Builder().get().url(url).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Posts the map as one JSON object; nested maps and lists become nested JSON.
     */
    public void doPostByJson(String url, Map<String, Object> params, Callback callback) {
        // A null map is sent as an empty object {} instead of failing.
        String json = new JSONObject(params == null ? new HashMap<String, Object>() : params).toString();
        Request request = new Request.Builder().post(RequestBody.create(JSON, json)).url(url).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
