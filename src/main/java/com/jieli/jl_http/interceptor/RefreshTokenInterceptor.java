/*
 * OkHttp interceptor that manages the net radio token. A request whose path ends in the login path
 * is remembered and its answer scanned for a token; a request to the net radio host and port gets
 * the token header, and on a 401 the remembered login is replayed once before a single retry. The
 * token is held in a field and, when a context is given, in private preferences so it survives a
 * restart; requests to any other host pass straight through.
 */
package com.jieli.jl_http.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.jl_http.bean.NetRadioLoginInfo;
import com.jieli.jl_http.bean.NetRadioLoginResponse;
import com.jieli.jl_http.util.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络电台令牌：登录成功后保存令牌，之后发往网络电台服务器的请求带上 "token" 头；
 * 服务器回 401 时用上次的登录请求重新登录一次，再用新令牌重发原请求。
 */
public class RefreshTokenInterceptor implements Interceptor {

    /**
     * Matched against the end of the encoded path, so a request to any host ending in this path
     * counts as a login.
     */
    public static final String LOGIN_PATH = "radio/login";
    public static final String KEY_TOKEN = "net_radio_token";

    /**
     * May be null; the token is then kept in memory only.
     */
    public final Context context;
    /**
     * Loaded from preferences at construction and replaced by each successful login; while it is
     * null, requests go out without the header.
     */
    public String token;
    /**
     * The last login request, replayed when the token expires. Kept in memory only.
     */
    public Request loginRequest;

    public RefreshTokenInterceptor(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        this.context = context == null ? null : context.getApplicationContext();
        if (this.context != null) {
            token = getPreferences().getString(KEY_TOKEN, null);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Login is tested before the host, so a login to the radio host is sent without the token
        // and is never retried on 401.
        if (isLogin(request)) {
            // Stored before sending, so even a login that fails becomes the request replayed
            // later.
            loginRequest = request;
            Response response = chain.proceed(request);
            saveTokenFrom(response);
            return response;
        }
        // Requests to any other host or port skip both the header and the 401 retry.
        if (!isNetRadio(request)) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(withToken(request));
        // Only one retry: its answer is returned as it is, even if it is another 401, so the
        // replay cannot loop.
        if (response.code() == 401 && loginRequest != null) {
            // Closed first so its connection is released before the chain is used again for the
            // login and the retry.
            response.close();
            Response loginResponse = chain.proceed(loginRequest);
            // If the replayed login fails, the old token stays and the retry below still runs with
            // it.
            saveTokenFrom(loginResponse);
            loginResponse.close();
            response = chain.proceed(withToken(request));
        }
        return response;
    }

    public final boolean isLogin(Request request) {
        return request.url().encodedPath().endsWith(LOGIN_PATH);
    }

    public final boolean isNetRadio(Request request) {
        HttpUrl radioUrl = HttpUrl.parse(Constant.BASE_URL_JL_NET_RADIO);
        // Ports compare after HttpUrl fills in scheme defaults, so an https base URL with no port
        // matches a request on port 443; a malformed base URL makes parse return null, and then no
        // request counts as radio traffic.
        return radioUrl != null && radioUrl.host().equals(request.url().host())
                && radioUrl.port() == request.url().port();
    }

    public final Request withToken(Request request) {
        // With no token the request goes unchanged; otherwise header() replaces any token header
        // the caller set.
        if (token == null) return request;
        return request.newBuilder().header("token", token).build();
    }

    /**
     * Reads the token from a successful login answer without consuming the body the caller reads.
     */
    public final void saveTokenFrom(Response response) {
        if (response == null || !response.isSuccessful()) return;
        try {
            // peekBody copies at most 1024 × 1024 bytes (1 MiB), leaving the real body unread for
            // the caller; a longer answer is cut short before parsing.
            String body = response.peekBody(1024 * 1024).string();
            NetRadioLoginResponse<NetRadioLoginInfo> loginResponse = new Gson().fromJson(body,
                    new TypeToken<NetRadioLoginResponse<NetRadioLoginInfo>>() {
                    }.getType());
            // Both 200 and 0 count as success; any other code, or missing data or token, leaves
            // the stored token as it was.
            if (loginResponse == null || (loginResponse.getCode() != 200 && loginResponse.getCode() != 0)
                    || loginResponse.getData() == null || loginResponse.getData().getToken() == null) {
                return;
            }
            token = loginResponse.getData().getToken();
            if (context != null) {
                // apply() writes in the background, so the network thread does not wait on disk.
                getPreferences().edit().putString(KEY_TOKEN, token).apply();
            }
        } catch (Exception e) {
            // Parse failures are only printed, and the token stays unchanged.
            e.printStackTrace();
        }
    }

    public final SharedPreferences getPreferences() {
        // Callers test context first, because a null context would throw here.
        return context.getSharedPreferences("jl_http", Context.MODE_PRIVATE);
    }
}
