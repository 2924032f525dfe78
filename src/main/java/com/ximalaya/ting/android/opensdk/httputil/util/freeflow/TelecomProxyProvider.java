/*
 * Supplies the proxy settings and per-request headers for sending traffic through a fixed HTTP
 * proxy on port 80. createConfig always returns the same proxy Config. getHeader copies the
 * caller's request headers, then adds an spid, the target host, the saved phone number and IMSI, a
 * user agent and a seconds timestamp, and signs them with an MD5 token. The user agent and version
 * name are cached in static fields after the first successful lookup and shared by every caller.
 * init must run before getHeader, because getHeader dereferences mContext.
 */
package com.ximalaya.ting.android.opensdk.httputil.util.freeflow;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.player.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TelecomProxyProvider implements IFreeFlowBase {
    public static final String PROXY_HOST = "203.0.113.46";
    /**
     * Cached user agent. Empty means it has not been built yet; once it is set it is never
     * rebuilt.
     */
    public static String mUserAgent = "";

    public Context mContext;
    /**
     * Cached versionName. It stays empty when the context is null or the lookup throws, so a later
     * call tries again.
     */
    public static String mVersion = "";

    /**
     * Holder idiom: the instance is created when HolderClass is first loaded, which is the first
     * getInstance call, and JVM class initialization makes that creation thread-safe.
     */
    public static class HolderClass {
        public static final TelecomProxyProvider instance = new TelecomProxyProvider();
    }

    public static TelecomProxyProvider getInstance() {
        return HolderClass.instance;
    }

    /**
     * Produces "ting_<version>(<URL-encoded model>,Android<sdk>)". For example, version 6.3.0,
     * model "Pixel 5" and SDK 30 give "ting_6.3.0(Pixel+5,Android30)". With a null context it
     * returns whatever is cached, which may be empty.
     */
    public static String getUserAgent(Context context) {
        if (context != null) {
            if (TextUtils.isEmpty(mUserAgent)) {
                String ua = "ting_" + getVersionName(context) + "(";
                try {
                    ua += URLEncoder.encode(Build.MODEL, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ua += "," + "Android" + Build.VERSION.SDK_INT + ")";
                mUserAgent = ua;
            }
        }
        return mUserAgent;
    }

    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(mVersion)) {
            return mVersion;
        }
        if (context == null) {
            return mVersion;
        }
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    mVersion = info.versionName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mVersion = "";
        }
        return mVersion;
    }

    public void init(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public synchronized Config createConfig() {
        Config cfg = new Config();
        cfg.useProxy = true;
        cfg.proxyHost = PROXY_HOST;
        cfg.proxyPort = 80;
        cfg.mobileNetworkType = 2;
        return cfg;
    }

    @Override
    public synchronized Map<String, String> getHeader(FreeFlowResponse response) {
        Map<String, String> headers = new HashMap<>();
        // When a header has several values, the last one wins, and headers with null or empty
        // lists are dropped. The puts below overwrite copies with the same key, but HashMap keys
        // are case-sensitive, so a lowercase "host" would survive next to "Host".
        Map<String, List<String>> origHeaders = response.requestHeaders;
        if (origHeaders != null && !origHeaders.isEmpty()) {
            Set<Map.Entry<String, List<String>>> set = origHeaders.entrySet();
            for (Map.Entry<String, List<String>> entry : set) {
                List<String> valueList = entry.getValue();
                if (valueList != null && valueList.size() != 0) {
                    headers.put(entry.getKey(), valueList.get(valueList.size() - 1));
                }
            }
        }

        headers.put("spid", "YOUR_TELECOM_SPID");
        String url = response.url;
        String host = null;
        // The Host header and the token both use the URL's host. An empty URL, or one with no
        // host, falls back to the fixed name.
        if (!TextUtils.isEmpty(url)) {
            host = Uri.parse(url).getHost();
        }
        if (TextUtils.isEmpty(host)) {
            host = "fallback-host.example";
        }
        headers.put("Host", host);
        headers.put("x-up-calling-line-id", FreeFlowDataUtil.getInstance(mContext).getSavedPhoneNumber());

        // The fallback builds the same format as getUserAgent, except that the model is not
        // URL-encoded. If the package lookup fails, the version is just omitted.
        String userAgent = getUserAgent(mContext.getApplicationContext());
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "ting_";
            //先找出version
            try {
                userAgent += mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getApplicationContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            userAgent += "(" + android.os.Build.MODEL + ",";
            //Android版本
            userAgent += "Android" + android.os.Build.VERSION.SDK_INT;
            userAgent += ")";
        }
        headers.put("User-Agent", userAgent);

        // Seconds since the epoch as a decimal string. The same string goes into the header and
        // into the token, so both carry one value.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        headers.put("timestamp", timestamp);
        headers.put("imsi", FreeFlowDataUtil.getInstance(mContext).getSavedIMSI());
        String token = null;
        // spid + secretkey + host + timestamp + calling line id
        token = MD5.md5(headers.get("spid") + "YOUR_TELECOM_SECRET_KEY" + host + headers.get("timestamp") + headers.get("x-up-calling-line-id"));
        headers.put("token", token);
        return headers;
    }
}
