/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves:
 * only the members this project calls.
 *
 * Holds the "appid=..." the SDK is created with; the engines start only when an app id was given.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.text.TextUtils;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;
    private final String appId;

    private SpeechUtility(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * @param params "key=value" pairs separated by ",", e.g. "appid=12345678"
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            String appId = null;
            if (params != null) {
                for (String pair : params.split(",")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2 && "appid".equals(kv[0].trim())) {
                        appId = kv[1].trim();
                    }
                }
            }
            utility = new SpeechUtility(context == null ? null : context.getApplicationContext(), appId);
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    boolean hasAppId() {
        return !TextUtils.isEmpty(appId);
    }

    Context getContext() {
        return context;
    }
}
