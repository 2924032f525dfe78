/*
 * Sends four signed license and upgrade requests through a Retrofit HttpApi and reports each
 * outcome to an IActionListener on the main thread. One shared instance is built by getInstance or
 * newInstance; it keeps the context used to read the app key and secret through
 * ApiUtil.getMetaMsg. Each request method checks its inputs, enqueues the call, and parses the
 * JSON body with parseResponse. Every outcome is routed as a SuccessNotifier or ErrorNotifier
 * runnable posted to the main Handler. Codes 1000 to 1005 cover local, transport and parse
 * failures; otherwise the server's own status is passed on.
 */
package com.jieli.jl_http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jieli.jl_http.bean.BaseResponse;
import com.jieli.jl_http.bean.LicenseResponse;
import com.jieli.jl_http.bean.UpgradeResponse;
import retrofit2.converter.gson.GsonConverterFactory;
import com.jieli.jl_http.converter.string.StringConverterFactory;
import com.jieli.jl_http.interceptor.HeaderInterceptor;
import com.jieli.jl_http.interceptor.OkHttpLogging;
import com.jieli.jl_http.interfaces.ClientFunc;
import com.jieli.jl_http.interfaces.HttpApi;
import com.jieli.jl_http.interfaces.IActionListener;
import com.jieli.jl_http.util.ApiUtil;
import com.jieli.jl_http.util.Constant;
import com.jieli.jl_http.util.HttpCode;
import com.jieli.jl_http.util.JL_MD5;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HTTP 请求客户端
 *
 * <p>请在application中初始化，调用getInstance（）方法初始化，若需要自定义参数需调用newInstance（）方法初始化，
 * 调用本类中的getRetrofit()方法来获取Retrofit参数对象后再可配置接口</p>
 */
public class HttpClient extends ClientFunc {
    public Context context;
    public String token = "";
    /**
     * Set by checkDeviceLicense from a successful reply's message and returned by getLicenseToken.
     */
    public String licenseToken = "";
    public HttpApi api;
    public Handler mainHandler;
    public Retrofit retrofit;
    /**
     * Shared instance, filled by newInstance and cleared by release.
     */
    public static HttpClient instance;

    /**
     * HTTP 请求客户端
     *
     * @param context 上下文,不能为空
     * @param retrofit     m_retrofit 配置参数,允许为空,若为空则使用本类中的默认参数
     */
    public HttpClient(Context context, Retrofit retrofit, OkHttpClient okHttpClient) {
        // context is required because every request later reads the app key and secret through it.
        if (context == null) {
            throw new NullPointerException("context can not be empty.");
        }

        this.context = context;
        // 初始化Retrofit
        if (okHttpClient == null) okHttpClient = getDefaultOkHttpClient();
        if (retrofit == null) {
            // Retrofit consults converter factories in the order they were added. The string
            // factory is therefore offered each type before the Gson factory, which accepts any
            // type.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        this.retrofit = retrofit;
        //初始化mainHandler
        mainHandler = new Handler(Looper.getMainLooper());

        //初始化Api请求接口
        api = retrofit.create(HttpApi.class);

    }

    /**
     * 构建
     */
    public static HttpClient getInstance(Context context) {
        // Passes nulls so the default OkHttpClient and Retrofit are used, but only when no
        // instance exists yet.
        return newInstance(context, null, null);
    }

    /**
     * 构建并获取单例对象
     *
     * @param context 上下文
     * @param retrofit 配置参数,允许为空
     * @param okHttpClient 请求客户端,允许为空
     * @return 单例对象
     */
    public static HttpClient newInstance(Context context, Retrofit retrofit, OkHttpClient okHttpClient) {
        // Arguments only count on the first call. Later calls return the existing instance and
        // ignore them until release clears it.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(context, retrofit, okHttpClient);
                }
            }
        }
        return instance;
    }


    public Retrofit getRetrofit() {
        return retrofit;
    }

    public String getToken() {
        return token;
    }

    public String getLicenseToken() {
        return licenseToken;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Dropping queued callbacks means results already posted but not yet run never reach their
        // listeners.
        mainHandler.removeCallbacksAndMessages(null);
        context = null;
        // Clearing instance lets the next getInstance or newInstance build a fresh client.
        instance = null;
    }

    /**
     * 获取默认的OkHttpClient
     */
    public OkHttpClient getDefaultOkHttpClient() {
        // Logs full request and response bodies through OkHttpLogging.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new OkHttpLogging());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keeps up to 5 idle connections for 30 seconds. Each connect, read or write step gives up
        // after 5 seconds, which reaches callers as code 1002 through onFailure.
        return new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS))
                .addInterceptor(logging)
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void checkDeviceLicense(String nonce, final IActionListener<String> listener) {
        // Code 1000 covers a missing api. Like every early failure, it is posted to the main queue
        // rather than invoked inline.
        if (api == null) {
            String msg = HttpCode.translateErrorMsg(1000);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1000, msg));
            }
            return;
        }
        // The key and secret come from metadata under these names. Only appKey and nonce are
        // validated below; the secret is used only in the signature.
        String appKey = ApiUtil.getMetaMsg(context, "com.jieli.api_key");
        String appSecret = ApiUtil.getMetaMsg(context, "com.jieli.api_secret_key");
        String timestamp = JL_MD5.getJLTimestamp();
        if (ApiUtil.checkIsEmpty(appKey) || ApiUtil.checkIsEmpty(nonce)) {
            String msg = HttpCode.translateErrorMsg(1001);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1001, msg));
            }
            return;
        }

        // The second argument comes from JL_MD5.getJLNonce over the key, the secret and the same
        // timestamp that is sent next to it.
        Call<String> call = api.checkDeviceLicense(appKey,
                JL_MD5.getJLNonce(appKey, appSecret, timestamp), timestamp, nonce);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Transport failures such as timeouts or no network become code 1002, carrying the
                // exception's message.
                notifyError(HttpClient.this, listener, 1002, t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // This error mapping is shared by all four requests. A non-2xx status gives 1003
                // with the HTTP code, and an empty or unparseable body gives 1004. A reply whose
                // isSuccessful is false passes on its own status and message; only otherwise is
                // the payload delivered.
                if (response.isSuccessful()) {
                    // 响应成功
                    BaseResponse responseObj = parseResponse(response.body(), String.class);
                    if (responseObj != null) {
                        if (responseObj.isSuccessful()) {
                            // The token is stored before notifying, so getLicenseToken already
                            // returns it when onSuccess runs.
                            licenseToken = (String) responseObj.getMessage();
                            notifySuccess(HttpClient.this, listener, licenseToken);
                        } else {
                            String msg = (String) responseObj.getMessage();
                            notifyError(HttpClient.this, listener, responseObj.getStatus(), msg);
                        }
                    } else {
                        notifyError(HttpClient.this, listener, 1004, HttpCode.translateErrorMsg(1004));
                    }
                } else {
                    notifyError(HttpClient.this, listener, 1003, "response code : " + response.code());
                }
            }
        });
    }

    @Override
    public void gainRealLicense(String nonce, String authkey, final IActionListener<LicenseResponse> listener) {
        if (api == null) {
            String msg = HttpCode.translateErrorMsg(1000);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1000, msg));
            }
            return;
        }
        String appKey = ApiUtil.getMetaMsg(context, "com.jieli.api_key");
        String appSecret = ApiUtil.getMetaMsg(context, "com.jieli.api_secret_key");
        // Checks run in order: api (1000), then appKey and nonce (1001), then authkey (1005). At
        // most one error is reported.
        if (ApiUtil.checkIsEmpty(appKey) || ApiUtil.checkIsEmpty(nonce)) {
            String msg = HttpCode.translateErrorMsg(1001);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1001, msg));
            }
            return;
        }
        if (ApiUtil.checkIsEmpty(authkey)) {
            String msg = HttpCode.translateErrorMsg(1005);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1005, msg));
            }
            return;
        }
        // The timestamp is taken only after validation, just before it is signed and sent.
        String timestamp = JL_MD5.getJLTimestamp();
        Call<String> call = api.gainRealLicense(appKey,
                JL_MD5.getJLNonce(appKey, appSecret, timestamp), timestamp, nonce, authkey);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                notifyError(HttpClient.this, listener, 1002, t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    // 响应成功
                    BaseResponse responseObj = parseResponse(response.body(), LicenseResponse.class);
                    if (responseObj != null) {
                        if (responseObj.isSuccessful()) {
                            // The body was parsed with the LicenseResponse type token, so the
                            // message is already that object.
                            LicenseResponse licenseResponse = (LicenseResponse) responseObj.getMessage();
                            notifySuccess(HttpClient.this, listener, licenseResponse);
                        } else {
                            String msg = (String) responseObj.getMessage();
                            notifyError(HttpClient.this, listener, responseObj.getStatus(), msg);
                        }
                    } else {
                        notifyError(HttpClient.this, listener, 1004, HttpCode.translateErrorMsg(1004));
                    }
                } else {
                    notifyError(HttpClient.this, listener, 1003, "response code : " + response.code());
                }
            }
        });
    }

    @Override
    public void notifyServerLicenseNotMatch(String nonce, String appKey, String deviceName, String chipModel, final IActionListener<String> listener) {
        if (api == null) {
            String msg = HttpCode.translateErrorMsg(1000);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1000, msg));
            }
            return;
        }
        // appKeyStr from metadata is used for the signature and as the first argument, while the
        // appKey parameter is sent as data. All five strings must be non-empty, or 1001 is posted.
        String appKeyStr = ApiUtil.getMetaMsg(context, "com.jieli.api_key");
        String appSecret = ApiUtil.getMetaMsg(context, "com.jieli.api_secret_key");
        if (ApiUtil.checkIsEmpty(appKeyStr) || ApiUtil.checkIsEmpty(nonce)
                || ApiUtil.checkIsEmpty(appKey) || ApiUtil.checkIsEmpty(deviceName)
                || ApiUtil.checkIsEmpty(chipModel)) {
            String msg = HttpCode.translateErrorMsg(1001);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1001, msg));
            }
            return;
        }
        String timestamp = JL_MD5.getJLTimestamp();
        Call<String> call = api.notifyServerLicenseNotMatch(appKeyStr,
                JL_MD5.getJLNonce(appKeyStr, appSecret, timestamp),
                timestamp, nonce, appKey, deviceName, chipModel);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                notifyError(HttpClient.this, listener, 1002, t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    // 响应成功
                    BaseResponse responseObj = parseResponse(response.body(), String.class);
                    if (responseObj != null) {
                        if (responseObj.isSuccessful()) {
                            // On success the server's message string itself is delivered.
                            String msg = (String) responseObj.getMessage();
                            notifySuccess(HttpClient.this, listener, msg);
                        } else {
                            String msg = (String) responseObj.getMessage();
                            notifyError(HttpClient.this, listener, responseObj.getStatus(), msg);
                        }
                    } else {
                        notifyError(HttpClient.this, listener, 1004, HttpCode.translateErrorMsg(1004));
                    }
                } else {
                    notifyError(HttpClient.this, listener, 1003, "response code : " + response.code());
                }
            }
        });
    }


    @Override
    public void queryUpgradeFile(String nonce, String version, final IActionListener<UpgradeResponse[]> listener) {
        if (api == null) {
            String msg = HttpCode.translateErrorMsg(1000);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1000, msg));
            }
            return;
        }
        String appKey = ApiUtil.getMetaMsg(context, "com.jieli.api_key");
        String appSecret = ApiUtil.getMetaMsg(context, "com.jieli.api_secret_key");
        String timestamp = JL_MD5.getJLTimestamp();
        if (ApiUtil.checkIsEmpty(appKey) || ApiUtil.checkIsEmpty(nonce) || ApiUtil.checkIsEmpty(version)) {
            String msg = HttpCode.translateErrorMsg(1001);
            if (mainHandler != null) {
                mainHandler.post(new ErrorNotifier(this, listener, 1001, msg));
            }
            return;
        }

        // Also sends the token field, alongside the nonce and version.
        Call<String> call = api.queryUpgradeFile(appKey, JL_MD5.getJLNonce(appKey, appSecret, timestamp), timestamp, token, nonce, version);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                notifyError(HttpClient.this, listener, 1002, t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    // 响应成功
                    BaseResponse responseObj = parseResponse(response.body(), UpgradeResponse.class);
                    if (responseObj != null) {
                        if (responseObj.isSuccessful()) {
                            // The body was parsed with the array type token, so the reply yields
                            // an UpgradeResponse[] that may hold several entries.
                            UpgradeResponse[] upgradeResponses = (UpgradeResponse[]) responseObj.getMessage();
                            notifySuccess(HttpClient.this, listener, upgradeResponses);
                        } else {
                            String msg = (String) responseObj.getMessage();
                            notifyError(HttpClient.this, listener, responseObj.getStatus(), msg);
                        }
                    } else {
                        notifyError(HttpClient.this, listener, 1004, HttpCode.translateErrorMsg(1004));
                    }
                } else {
                    notifyError(HttpClient.this, listener, 1003, "response code : " + response.code());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public final BaseResponse parseResponse(String data, Class responseClass) {
        // An empty body returns null, which callers report as 1004.
        if (ApiUtil.checkIsEmpty(data)) return null;
        BaseResponse baseResponse;
        try {
            TypeToken typeToken;
            if (responseClass.equals(UpgradeResponse.class)) {
                typeToken = new TypeToken<BaseResponse<UpgradeResponse[]>>() {
                };
            } else if (responseClass.equals(LicenseResponse.class)) {
                typeToken = new TypeToken<BaseResponse<LicenseResponse>>() {
                };
            } else {
                typeToken = new TypeToken<BaseResponse<String>>() {
                };
            }
            Gson gson = new GsonBuilder().create();
            baseResponse = gson.fromJson(data, typeToken.getType());
        } catch (Exception e) {
            baseResponse = null;
            e.printStackTrace();
        }
        return baseResponse;
    }

    /**
     * Posts an ErrorNotifier to the client's main Handler, so onError runs on the main thread. If
     * there is no handler, nothing is delivered.
     */
    public static void notifyError(HttpClient httpClient, IActionListener listener, int errCode, String message) {
        if (httpClient.mainHandler != null) {
            httpClient.mainHandler.post(new ErrorNotifier(httpClient, listener, errCode, message));
        }
    }

    /**
     * Works like notifyError, but posts a SuccessNotifier carrying the parsed payload.
     */
    public static void notifySuccess(HttpClient httpClient, IActionListener listener, Object data) {
        if (httpClient.mainHandler != null) {
            httpClient.mainHandler.post(new SuccessNotifier(httpClient, listener, data));
        }
    }
}
