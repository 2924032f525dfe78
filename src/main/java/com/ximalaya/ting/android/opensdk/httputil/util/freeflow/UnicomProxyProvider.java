/*
 * Supplies the proxy Config and authentication headers for sending traffic through an operator
 * proxy that uses HTTP Digest challenges. createConfig picks the proxy host from the active mobile
 * network's extra info and sets ports and 5-second timeouts. getHeader copies the original request
 * headers and then, depending on the response code, answers either a 407 Proxy-Authenticate
 * challenge for an HTTPS CONNECT or a WWW-Authenticate challenge for plain HTTP; when useBasic is
 * set it sends Basic credentials instead. The HTTP path caches the last challenge on the singleton
 * and keeps a shared nonce counter, so later requests can reuse a nonce without a new challenge.
 * The synchronized getHeader serializes access to that state, and init must run before
 * createConfig.
 */
package com.ximalaya.ting.android.opensdk.httputil.util.freeflow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.httputil.util.BASE64Encoder;
import com.ximalaya.ting.android.player.MD5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicomProxyProvider implements IFreeFlowBase{

    public static final String APPKEY = "YOUR_UNICOM_APP_ID";
    public static final String KEY = "YOUR_UNICOM_APP_KEY";
    public static final String HTTP_REQ_HEADER = "Authorization";
    public static final String HTTP_RES_HEADER = "WWW-Authenticate";
    public static final String TCP_REQ_HEADER = "Proxy-Authorization";
    public static final String TCP_RES_HEADER = "Proxy-Authenticate";
    public static final int HTTP_AUTH_CODE = 401;
    public static final int HTTPS_AUTH_CODE = 407;
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_WAP = 1;
    public static final int TYPE_NET = 2;
    /**
     * Digest nonce counter shared by all callers. It is reset to 1 on each fresh nonce and
     * incremented on each reuse of the cached nonce.
     */
    public static AtomicInteger ncNum = new AtomicInteger(1);
    /**
     * When true, getHeader skips Digest and returns only a Basic Authorization header.
     */
    public static boolean useBasic = false;

    public Context mContext;

    // cache last
    public String lastNonce;
    /**
     * These hold the last Digest challenge seen on the HTTP path. They are written only when a
     * WWW-Authenticate Digest header arrives and are read when a response carries none.
     */
    public String lastQop;
    public String lastRealm;
    public String lastAlgorithm;

    /**
     * Both fields hold the same host, so createConfig's choice between them only matters if one is
     * reassigned.
     */
    public String NET_PROXY_HOST = "freeflow-proxy.example";
    public String WAP_PROXY_HOST = "freeflow-proxy.example";

    public static class HolderClass {
        public static final UnicomProxyProvider instance = new UnicomProxyProvider();
    }

    public static UnicomProxyProvider getInstance() {
        return HolderClass.instance;
    }

    /**
     * A mobile network whose extra info contains "net" (e.g. "3gnet") maps to TYPE_NET. Any other
     * mobile network, including one with null extra info, maps to TYPE_WAP. Other transports, or
     * no available network, map to TYPE_OTHER. The context must be non-null.
     */
    public static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            int type = mNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                String tmpStr = null;
                if (mNetworkInfo.getExtraInfo() != null)
                    tmpStr = mNetworkInfo.getExtraInfo().toLowerCase();
                if (tmpStr != null && tmpStr.contains("net"))
                    return TYPE_NET;
                else
                    return TYPE_WAP;
            } else {
                return TYPE_OTHER;
            }
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * Returns the text inside the quotes of the first key="..." match. For example, content
     * `Digest realm="r", nonce="abc"` with key nonce gives "abc". Unquoted values such as
     * qop=auth, and empty quotes, give null.
     */
    public static String getHttpValue(String content, String key) {
        Pattern p = Pattern.compile(key + "=\"[^\"]+\"");
        Matcher m = p.matcher(content);
        if (m.find()) {
            String str = m.group();
            Pattern p2 = Pattern.compile("\"[^\"]+\"");
            Matcher m2 = p2.matcher(str);
            if (m2.find()) {
                String value = m2.group();
                value = value.substring(1, value.length() - 1);
                return value;
            }
        }
        return null;
    }

    private String getAuthorization() {
        // The result is "Basic " followed by the Base64 of "APPKEY:KEY".
        String userNameAndPassword = APPKEY + ":" + KEY;
        String encodedValue = BASE64Encoder.encode(userNameAndPassword
                .getBytes());
        return "Basic " + encodedValue;
    }

    /**
     * 根据 WWW-Authenticate 的 Digest 质询生成 Authorization 头，没有新质询时沿用上次的值。
     */
    private String getHttpAuthHeader(FreeFlowResponse response) {
        if (response == null) {
            return null;
        }
        String realm = null, qop = null, nonce = null, algorithm = null;
        Map<String, List<String>> headers = response.responseHeaders;
        if (headers != null) {
            List<String> wwwHeaders = headers.get(HTTP_RES_HEADER);
            if (wwwHeaders != null) {
                // If several Digest headers are present, the last one's fields are used and
                // cached.
                for (String wwwHeader : wwwHeaders) {
                    if (wwwHeader.contains("Digest")) {
                        nonce = getHttpValue(wwwHeader, "nonce");
                        qop = getHttpValue(wwwHeader, "qop");
                        realm = getHttpValue(wwwHeader, "realm");
                        algorithm = getHttpValue(wwwHeader, "algorithm");

                        lastNonce = nonce;
                        lastQop = qop;
                        lastRealm = realm;
                        lastAlgorithm = algorithm;
                    }
                }
            }
        }
        String noncecount;
        // With no new challenge, the cached fields are reused and the count is zero-padded to 8
        // digits, e.g. 12 becomes "00000012". The first reuse after a fresh nonce sends 2. If
        // nothing was ever cached, the fields are null and appear as "null".
        if (nonce == null) {
            nonce = lastNonce;
            qop = lastQop;
            realm = lastRealm;
            algorithm = lastAlgorithm;
            int count = ncNum.incrementAndGet();
            int length = ("" + count).length();
            int add = 8 - length;
            String countValue = "";
            if (add > 0) {
                for (int k = 0; k < add; k++) {
                    countValue += "0";
                }
            }
            noncecount = countValue + count;
        } else {
            ncNum.set(1);
            noncecount = "00000001";
        }
        String method = response.method;
        String urlPath = response.url;
        String uri = "";
        if (urlPath != null) {
            uri = Uri.parse(urlPath).getEncodedPath();
        }

        String number = System.currentTimeMillis() / 1000 + "";
        // The cnonce is the MD5 of the current second, so two requests within the same second
        // share a cnonce.
        String cnonce = MD5.md5(number);

        // Digest with qop: response = MD5(MD5(A1):nonce:nc:cnonce:qop:MD5(A2)), where A1 =
        // user:realm:password and A2 = method:uri.
        String ha1 = APPKEY + ":" + realm + ":" + KEY;
        String ha2 = method + ":" + uri;
        String digestResponse = MD5.md5(MD5.md5(ha1) + ":" + nonce + ":"
                + noncecount + ":" + cnonce + ":" + qop + ":" + MD5.md5(ha2));
        // A null digest yields no header, and getHeader then omits Authorization.
        if (digestResponse == null) {
            return null;
        }
        String ret = "";
        ret += String.format("Digest username=\"%s\",", APPKEY);
        ret += String.format("realm=\"%s\",", realm);
        ret += String.format("nonce=\"%s\",", nonce);
        ret += String.format("uri=\"%s\",", uri);
        ret += String.format("algorithm=\"%s\",", algorithm);
        ret += String.format("cnonce=\"%s\",", cnonce);
        // nc is written unquoted and every other parameter is quoted.
        ret += String.format("nc=%s,", noncecount);
        ret += String.format("qop=\"%s\",", qop);
        ret += String.format("response=\"%s\"", digestResponse);
        return ret;
    }

    /**
     * 根据 Proxy-Authenticate 的 Digest 质询生成 CONNECT 请求的 Proxy-Authorization 头。
     */
    private String getHttpsAuthHeader(FreeFlowResponse response) {
        if (response != null) {
            Map<String, List<String>> headers = response.responseHeaders;
            if (headers != null) {
                String realm = null, qop = null, nonce = null;
                List<String> wwwHeaders = headers.get(TCP_RES_HEADER);
                String urlPath = response.url;
                String host = null;
                int port = 0;
                if (urlPath != null) {
                    Uri uri = Uri.parse(urlPath);
                    host = uri.getHost();
                    port = uri.getPort();
                    // A CONNECT target needs an explicit port, so a missing one becomes 443 for
                    // https and 80 otherwise.
                    if (port == -1) {
                        port = "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
                    }
                }
                String number = System.currentTimeMillis() / 1000 + "";
                String cnonce = MD5.md5(number);
                // The last Digest challenge wins. Nothing is cached on this path, so every CONNECT
                // answers its own challenge with nc fixed at 00000001.
                for (String wwwHeader : wwwHeaders) {
                    if (wwwHeader.contains("Digest")) {
                        nonce = getHttpValue(wwwHeader, "nonce");
                        qop = getHttpValue(wwwHeader, "qop");
                        realm = getHttpValue(wwwHeader, "realm");
                    }
                }
                String noncecount = "00000001";

                String ha1 = APPKEY + ":" + realm + ":" + KEY;
                // A2 is "CONNECT:host:port", e.g. "CONNECT:api.example:443", which matches the uri
                // field written below.
                String ha2 = "CONNECT:" + String.format("%s:%d", host, port);
                String digestResponse = MD5.md5(MD5.md5(ha1) + ":" + nonce + ":"
                        + noncecount + ":" + cnonce + ":" + qop + ":"
                        + MD5.md5(ha2));
                if (digestResponse == null) {
                    return null;
                }
                String ret = "";
                ret += String.format("Digest username=\"%s\",", APPKEY);
                ret += String.format("realm=\"%s\",", realm);
                ret += String.format("nonce=\"%s\",", nonce);
                ret += String.format("uri=\"%s:%d\",", host, port);
                ret += String.format("cnonce=\"%s\",", cnonce);
                ret += String.format("nc=%s,", noncecount);
                ret += String.format("qop=\"%s\",", qop);
                ret += String.format("response=\"%s\"", digestResponse);
                return ret;
            }
        }
        return null;
    }

    public void init(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public synchronized Config createConfig() {
        int localNetType = getNetType(mContext);
        // The WAP host is the default, so TYPE_OTHER also gets it.
        String proxyHost = WAP_PROXY_HOST;
        if (localNetType == TYPE_WAP) {
            proxyHost = WAP_PROXY_HOST;
        } else if (localNetType == TYPE_NET) {
            proxyHost = NET_PROXY_HOST;
        }
        Config cfg = new Config();
        cfg.useProxy = true;
        cfg.proxyHost = proxyHost;
        // Plain HTTP goes through port 8080 and HTTPS tunnels through 8143.
        cfg.proxyPort = 8080;
        cfg.httpsProxyPort = 8143;
        cfg.connectionTimeOut = 5000;
        cfg.readTimeOut = 5000;
        cfg.writeTimeOut = 5000;
        cfg.mobileNetworkType = 1;
        return cfg;
    }

    @Override
    public synchronized Map<String, String> getHeader(FreeFlowResponse response) {
        Map<String, String> headers = new HashMap<>();
        // This path returns early without copying the original request headers.
        if (useBasic) {
            headers.put(HTTP_REQ_HEADER, getAuthorization());
            return headers;
        }
        // response is dereferenced here, so it must be non-null even though the auth helpers check
        // for null.
        Map<String, List<String>> orignalHeaders = response.requestHeaders;
        if (orignalHeaders != null && !orignalHeaders.isEmpty()) {
            Set<Map.Entry<String, List<String>>> set = orignalHeaders.entrySet();
            for (Map.Entry<String, List<String>> entry : set) {
                List<String> valueList = entry.getValue();
                if (valueList != null && valueList.size() != 0) {
                    headers.put(entry.getKey(), valueList.get(valueList.size() - 1));
                }
            } // 取出最后的一个值 value, 作为value

        }

        String authorization = null;
        try {
            // A 407 goes to the CONNECT path. Any other code, including 401, goes to the HTTP
            // path, which falls back to the cached challenge.
            if (response.code == HTTPS_AUTH_CODE) {
                authorization = getHttpsAuthHeader(response);
                if (authorization != null) {
                    headers.put(TCP_REQ_HEADER, authorization);
                    headers.put("Proxy-Connection", "Keep-Alive");
                }
            } else {
                authorization = getHttpAuthHeader(response);
                if (authorization != null) {
                    headers.put(HTTP_REQ_HEADER, authorization);
                    headers.put("Proxy-Connection", "Keep-Alive");
                }
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }

        return headers;
    }

}
