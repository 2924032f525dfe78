/*
 * Builds the nested JSON request for one text and posts it through HttpManager to url. It is a
 * process-wide singleton, and each request carries the most recently set user id.
 */
package com.jieli.JLTuringAi.api;

import com.jieli.JLTuringAi.Constans;
import com.jieli.jlAI.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 图灵文本语义接口
 * <p>
 * Sends one text to the Turing text API and hands the raw answer ({"behaviors":[...]}, read by
 * NluUtil.parseApiNluResult) to the caller's callback, on OkHttp's thread.
 */
public class ApiManager {
    /**
     * A system property of this name replaces the default endpoint when the class loads.
     */
    public static final String API_URL = System.getProperty("jieli.url.turing.api", "http://openapi.tuling123.com/openapi/api/v2");

    /**
     * Volatile so that the double-checked locking in getInstance hands out a fully built object.
     */
    public static volatile ApiManager instance;
    public String url = API_URL;
    public String uid = "";

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public void setUid(String uid) {
        // A null uid becomes the empty string, so userId is always a string in the request.
        this.uid = uid == null ? "" : uid;
    }

    /**
     * Request: {"reqType":0,"perception":{"inputText":{"text"}},"userInfo":{"apiKey","userId"}}.
     */
    public void startReconizer(String text, Callback callback) {
        Map<String, Object> inputText = new HashMap<>();
        // Null text is sent as an empty string rather than as a missing field.
        inputText.put("text", text == null ? "" : text);
        Map<String, Object> perception = new HashMap<>();
        perception.put("inputText", inputText);
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("apiKey", Constans.API_DEFAULT_APIKEY);
        userInfo.put("userId", uid);
        Map<String, Object> params = new HashMap<>();
        params.put("reqType", 0);
        params.put("perception", perception);
        params.put("userInfo", userInfo);
        HttpManager.getInstance(null).doPostByJson(url, params, callback);
    }
}
