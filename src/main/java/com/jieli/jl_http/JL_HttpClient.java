/*
 * Wraps one Retrofit instance and its JL_HttpApi proxy to send the library's requests: OTA
 * lookups, product design pages, app and device log uploads, net radio login, regions and lists,
 * and file downloads. All calls share that instance, so each request method first points it at the
 * host it needs through setBaseUrl, which rebuilds both retrofit and api. Asynchronous replies
 * arrive as raw strings and are parsed into response beans; a body code of 200 or 0 counts as
 * success. Results and errors reach the caller's listener through HttpUtil or, for downloads,
 * through runnables posted with HandlerUtil, while a WriteDataToFile thread streams the file to
 * disk.
 */
package com.jieli.jl_http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.jl_http.bean.AppInfo;
import com.jieli.jl_http.bean.DeviceInfo;
import com.jieli.jl_http.bean.JL_Response;
import com.jieli.jl_http.bean.LogResponse;
import com.jieli.jl_http.bean.NetRadioListInfo;
import com.jieli.jl_http.bean.NetRadioLoginInfo;
import com.jieli.jl_http.bean.NetRadioLoginResponse;
import com.jieli.jl_http.bean.NetRadioRegionInfo;
import com.jieli.jl_http.bean.NetRadioResponse;
import com.jieli.jl_http.bean.OtaMessage;
import com.jieli.jl_http.bean.ProductDesignMessage;
import retrofit2.converter.gson.GsonConverterFactory;
import com.jieli.jl_http.converter.string.StringConverterFactory;
import com.jieli.jl_http.interceptor.HeaderInterceptor;
import com.jieli.jl_http.interceptor.OkHttpLogging;
import com.jieli.jl_http.interceptor.RefreshTokenInterceptor;
import com.jieli.jl_http.interfaces.IActionListener;
import com.jieli.jl_http.interfaces.IDownloadListener;
import com.jieli.jl_http.interfaces.JL_HttpApi;
import com.jieli.jl_http.interfaces.JL_HttpApiBase;
import com.jieli.jl_http.util.ApiUtil;
import com.jieli.jl_http.util.Constant;
import com.jieli.jl_http.util.HandlerUtil;
import com.jieli.jl_http.util.HttpCode;
import com.jieli.jl_http.util.HttpUtil;
import com.jieli.jl_lib_set.JL_Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 服务器请求实现类
 */
public class JL_HttpClient extends JL_HttpApiBase {
    /**
     * Process-wide singleton, set once by newInstance; every static getInstance call returns it.
     */
    public static JL_HttpClient instance;
    /**
     * Stored by getInstance(Context) and read by getDefaultOkHttpClient for the
     * RefreshTokenInterceptor, so it must be set before the first instance is built for the
     * interceptor to receive it.
     */
    public static Context appContext;

    /**
     * Replaced, not mutated, whenever setBaseUrl changes the host; a reference obtained earlier
     * from getRetrofit keeps the previous base URL.
     */
    public Retrofit retrofit;
    /**
     * Always recreated together with retrofit, so its calls go to the current base URL.
     */
    public JL_HttpApi api;

    /**
     * Either argument may be null: a null client falls back to the default OkHttp setup, and a
     * null retrofit gets a new one built on that client. A supplied retrofit is used as is, with
     * its own client and converters.
     */
    public JL_HttpClient(Retrofit retrofit, OkHttpClient client) {
        if (client == null) {
            client = getDefaultOkHttpClient();
        }
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(Constant.BASE_URL_JL);
            // Retrofit tries converter factories in the order they were added; the string
            // converter comes first so the Call<String> endpoints get the raw body text, while
            // Gson, which accepts any type, handles the other types.
            builder.addConverterFactory(StringConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(client);
            this.retrofit = builder.build();
        } else {
            this.retrofit = retrofit;
        }
        // The proxy is built from whichever retrofit was chosen, so it starts on
        // Constant.BASE_URL_JL unless a custom retrofit was given.
        this.api = this.retrofit.create(JL_HttpApi.class);
    }

    /**
     * Records the context before delegating, but the context reaches the default client only if
     * this is the call that creates the singleton; later calls just overwrite appContext.
     */
    public static JL_HttpClient getInstance(Context context) {
        appContext = context;
        return newInstance(null, null);
    }

    /**
     * Double-checked creation: the unsynchronized test skips the lock once the instance exists,
     * and the inner test stops two racing threads from both constructing. Arguments matter only on
     * the first call; afterwards they are ignored and the existing client is returned.
     */
    public static JL_HttpClient newInstance(Retrofit retrofit, OkHttpClient client) {
        if (instance == null) {
            synchronized (JL_HttpClient.class) {
                if (instance == null) {
                    instance = new JL_HttpClient(retrofit, client);
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored. The comparison is on exact text against the current base URL, so an
     * unchanged host costs nothing; a different one builds a new Retrofit from the old one's
     * builder, keeping client and converters, and recreates api from it. Retrofit rejects a base
     * URL that cannot be parsed or lacks a trailing slash with an IllegalArgumentException.
     */
    public final void setBaseUrl(String baseUrl) {
        if (baseUrl == null) return;
        if (!baseUrl.equals(retrofit.baseUrl().toString())) {
            Retrofit.Builder builder = retrofit.newBuilder();
            builder.baseUrl(baseUrl);
            this.retrofit = builder.build();
            this.api = retrofit.create(JL_HttpApi.class);
        }
    }

    /**
     * The listener sees onStart, then onProgress updates ending in onStop or onError. A missing
     * api, or an empty URL or path as judged by ApiUtil.checkIsEmpty, is reported before onStart
     * is posted, so in those cases the listener gets onError alone.
     */
    @Override
    public void downloadFile(String url, String filePath, IDownloadListener listener) {
        if (api == null) {
            notifyError(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        if (ApiUtil.checkIsEmpty(url) || ApiUtil.checkIsEmpty(filePath)) {
            notifyError(listener, HttpCode.ERR_PARAMETER, HttpCode.translateErrorMsg(HttpCode.ERR_PARAMETER));
            return;
        }
        HandlerUtil.post(new StartNotifier(this, listener, url));
        api.downloadFileByUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // A 2xx status hands the body to a new thread that copies it to filePath,
                    // keeping the long read off the callback's thread; that thread then reports
                    // progress, stop or error itself.
                    new WriteDataToFile(response.body(), filePath, listener).start();
                } else {
                    // Non-2xx statuses carry the numeric HTTP code in the message, for example
                    // "response code : 404".
                    notifyError(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Transport failures such as timeouts or no network arrive here with the
                // throwable's message, which may be null.
                notifyError(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }
        });
    }

    /**
     * @return OkHttpClient对象
     */
    public OkHttpClient getDefaultOkHttpClient() {
        // Logs each request and response line at BASIC level through OkHttpLogging.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new OkHttpLogging());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Interceptors run in the order added: logging, then HeaderInterceptor, then
        // RefreshTokenInterceptor. The pool keeps at most 5 idle connections alive for 30 seconds,
        // and connect, read and write each time out after 5 seconds, so a stall longer than that
        // fails the call into onFailure.
        return new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS))
                .addInterceptor(logInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RefreshTokenInterceptor(appContext))
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns the current instance, which setBaseUrl may later replace.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Switches the shared retrofit to the net radio host, then posts the login with the fixed
     * client type "mobile"; a later call to another host switches it back. A null parse result, as
     * for an empty body, is reported as ERR_RESPONSE_DATA.
     */
    @Override
    public void loginNetRadioServer(String name, String pwd, IActionListener<NetRadioLoginResponse<NetRadioLoginInfo>> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL_NET_RADIO);
        api.loginNetRadioServer(name, pwd, "mobile").enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                JL_Log.w("net_radio", "onFailure: " + t.getMessage());
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The anonymous TypeToken subclass carries the full generic type to Gson, so
                    // the nested data is built as NetRadioLoginInfo rather than as plain maps.
                    NetRadioLoginResponse<NetRadioLoginInfo> loginResponse = new Gson().fromJson(response.body(),
                            new TypeToken<NetRadioLoginResponse<NetRadioLoginInfo>>() {
                            }.getType());
                    if (loginResponse != null) {
                        // Both 200 and 0 are accepted as the body's success code; any other value
                        // fails with ERR_SERVER even though HTTP succeeded.
                        if (loginResponse.getCode() == 200 || loginResponse.getCode() == 0) {
                            HttpUtil.notifySuccessEvent(listener, loginResponse);
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }
        });
    }

    /**
     * Same flow as the login request on the net radio host; regionId is passed through unchecked,
     * and the parsed NetRadioResponse is delivered whole, not just its data.
     */
    @Override
    public void requestNetRadioListByRegion(String regionId, IActionListener<NetRadioResponse<NetRadioListInfo>> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL_NET_RADIO);

        api.requestNetRadioListByRegion(regionId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    NetRadioResponse<NetRadioListInfo> listResponse = new Gson().fromJson(response.body(),
                            new TypeToken<NetRadioResponse<NetRadioListInfo>>() {
                            }.getType());
                    if (listResponse != null) {
                        if (listResponse.getCode() == 200 || listResponse.getCode() == 0) {
                            HttpUtil.notifySuccessEvent(listener, listResponse);
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }
        });
    }

    /**
     * Takes no arguments, so its only early exit is a missing api; success delivers the whole
     * region response.
     */
    @Override
    public void requestNetRadioRegions(IActionListener<NetRadioResponse<NetRadioRegionInfo>> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL_NET_RADIO);
        api.requestNetRadioRegions().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    NetRadioResponse<NetRadioRegionInfo> regionResponse = new Gson().fromJson(response.body(),
                            new TypeToken<NetRadioResponse<NetRadioRegionInfo>>() {
                            }.getType());
                    if (regionResponse != null) {
                        if (regionResponse.getCode() == 200 || regionResponse.getCode() == 0) {
                            HttpUtil.notifySuccessEvent(listener, regionResponse);
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }
        });
    }

    /**
     * The host is switched before the parameters are checked, so even a rejected call leaves
     * retrofit pointed at Constant.BASE_URL_JL.
     */
    @Override
    public void requestOTAFile(String pid, String curVersion, String uid, IActionListener<OtaMessage> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL);
        // pid, curVersion and uid must all be non-empty by ApiUtil.checkIsEmpty; any empty one
        // fails with ERR_PARAMETER before a request is made.
        if (ApiUtil.checkIsEmpty(pid) || ApiUtil.checkIsEmpty(curVersion) || ApiUtil.checkIsEmpty(uid)) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_PARAMETER, HttpCode.translateErrorMsg(HttpCode.ERR_PARAMETER));
            return;
        }
        api.requestOTAFile(pid, curVersion, uid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    // Unlike the net radio calls, parsing goes through HttpUtil.parseJsonData with
                    // the expected data class, and the listener gets only the data object, not the
                    // wrapper.
                    JL_Response result = HttpUtil.parseJsonData(response.body(), OtaMessage.class);
                    if (result != null) {
                        // Success also requires the data to actually be an OtaMessage, so a
                        // success code with missing or different data is reported as ERR_SERVER.
                        if ((result.getCode() == 200 || result.getCode() == 0) && result.getData() instanceof OtaMessage) {
                            HttpUtil.notifySuccessEvent(listener, result.getData());
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }
        });
    }

    /**
     * Same as requestOTAFile with an SDK version added; sdkVersion is checked with
     * TextUtils.isEmpty, which treats both null and "" as empty.
     */
    @Override
    public void requestOTAFileByV2(String pid, String curVersion, String uid, String sdkVersion, IActionListener<OtaMessage> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL);
        if (ApiUtil.checkIsEmpty(pid) || ApiUtil.checkIsEmpty(curVersion) || ApiUtil.checkIsEmpty(uid) || TextUtils.isEmpty(sdkVersion)) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_PARAMETER, HttpCode.translateErrorMsg(HttpCode.ERR_PARAMETER));
            return;
        }

        api.requestOTAFileByV2(pid, curVersion, uid, sdkVersion).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    JL_Response result = HttpUtil.parseJsonData(response.body(), OtaMessage.class);
                    if (result != null) {
                        if ((result.getCode() == 200 || result.getCode() == 0) && result.getData() instanceof OtaMessage) {
                            HttpUtil.notifySuccessEvent(listener, result.getData());
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }
        });
    }

    /**
     * Negative page or pageSize fails with ERR_PARAMETER, while zero passes the check and is sent
     * as is.
     */
    @Override
    public void requestProductDesign(int page, int pageSize, IActionListener<List<ProductDesignMessage>> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL);
        if (page < 0 || pageSize < 0) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_PARAMETER, HttpCode.translateErrorMsg(HttpCode.ERR_PARAMETER));
            return;
        }
        api.requestProductDesign(page, pageSize).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    JL_Response result = HttpUtil.parseJsonData(response.body(), ProductDesignMessage.class);
                    if (result != null) {
                        // Here the parsed data must be a ProductDesignMessage array, since one
                        // page holds several entries.
                        if ((result.getCode() == 200 || result.getCode() == 0) && result.getData() instanceof ProductDesignMessage[]) {
                            ProductDesignMessage[] objects = (ProductDesignMessage[]) result.getData();
                            // Arrays.asList wraps the array in a fixed-size list, so a listener
                            // that adds or removes items gets UnsupportedOperationException.
                            HttpUtil.notifySuccessEvent(listener, Arrays.asList(objects));
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }
        });
    }

    /**
     * Blocking counterpart of loginNetRadioServer: execute runs the request on the calling thread,
     * so it must not be called on Android's main thread. Null is returned for a missing api, a
     * non-2xx status, a body that parses to null, a body code other than 200 or 0, or an
     * IOException, and callers cannot tell these cases apart.
     */
    @Override
    public NetRadioLoginResponse<NetRadioLoginInfo> synLoginNetRadioServer(String name, String pwd) {
        if (api == null) return null;
        setBaseUrl(Constant.BASE_URL_JL_NET_RADIO);
        try {
            Response<String> response = api.loginNetRadioServer(name, pwd, "mobile").execute();
            if (response.isSuccessful()) {
                NetRadioLoginResponse<NetRadioLoginInfo> loginResponse = new Gson().fromJson(response.body(),
                        new TypeToken<NetRadioLoginResponse<NetRadioLoginInfo>>() {
                        }.getType());
                if (loginResponse != null && (loginResponse.getCode() == 200 || loginResponse.getCode() == 0)) {
                    return loginResponse;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switches to the log host and uploads the app info; a null info is rejected after the switch.
     * Only a LogResponse data object counts as success, and that object is what the listener
     * receives.
     */
    @Override
    public void uploadAppInfo(AppInfo info, IActionListener<LogResponse> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL_LOG);
        if (info == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_PARAMETER, HttpCode.translateErrorMsg(HttpCode.ERR_PARAMETER));
            return;
        }
        api.uploadUserLog(info).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    JL_Response result = HttpUtil.parseJsonData(response.body(), LogResponse.class);
                    if (result != null) {
                        if ((result.getCode() == 200 || result.getCode() == 0) && result.getData() instanceof LogResponse) {
                            HttpUtil.notifySuccessEvent(listener, result.getData());
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }
        });
    }

    /**
     * Uploads device info to the log host; success is reported only when the parsed data is a
     * Boolean, which is then passed to the listener.
     */
    @Override
    public void uploadDeviceInfo(DeviceInfo info, IActionListener<Boolean> listener) {
        if (api == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_NO_API, HttpCode.translateErrorMsg(HttpCode.ERR_NO_API));
            return;
        }
        setBaseUrl(Constant.BASE_URL_JL_LOG);
        if (info == null) {
            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_PARAMETER, HttpCode.translateErrorMsg(HttpCode.ERR_PARAMETER));
            return;
        }
        api.uploadDeviceLog(info).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    JL_Response result = HttpUtil.parseJsonData(response.body(), LogResponse.class);
                    if (result != null) {
                        if ((result.getCode() == 200 || result.getCode() == 0) && result.getData() instanceof Boolean) {
                            HttpUtil.notifySuccessEvent(listener, result.getData());
                        } else {
                            HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_SERVER, HttpCode.translateErrorMsg(HttpCode.ERR_SERVER));
                        }
                    } else {
                        HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                    }
                } else {
                    HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_HTTP_STATUS, "response code : " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                HttpUtil.notifyErrorEvent(listener, HttpCode.ERR_REQUEST_FAILED, t.getMessage());
            }
        });
    }

    /**
     * Context-free accessor; if it creates the singleton, the RefreshTokenInterceptor receives
     * whatever appContext was set before, possibly null.
     */
    public static JL_HttpClient getInstance() {
        return newInstance(null, null);
    }

    /**
     * Each notify helper posts through HandlerUtil instead of calling the listener directly, so
     * the writer thread never runs listener code itself; the null check runs inside the posted
     * runnable, so a null listener is simply skipped.
     */
    public final void notifyProgress(final IDownloadListener listener, final float progress) {
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    /**
     * Posted once the whole body has been written and flushed, with the path of the finished file.
     */
    public final void notifyStop(final IDownloadListener listener, final String filePath) {
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStop(filePath);
                }
            }
        });
    }

    /**
     * Shared by request-level failures and writer-thread failures; the code is an HttpCode
     * constant or a literal value, paired with a readable message.
     */
    public final void notifyError(final IDownloadListener listener, final int error, final String msg) {
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error, msg);
                }
            }
        });
    }

    /**
     * One-shot thread that streams a response body to a file and reports through the enclosing
     * client's notify helpers; as an inner class it holds a reference to that client.
     */
    public class WriteDataToFile extends Thread {
        public ResponseBody body;
        public String filePath;
        public IDownloadListener listener;

        public WriteDataToFile(ResponseBody body, String filePath, IDownloadListener listener) {
            this.body = body;
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        public void run() {
            // A 2xx response can still have a null body; that and an empty path end as
            // ERR_RESPONSE_DATA without touching the file system.
            if (body == null || TextUtils.isEmpty(filePath)) {
                notifyError(listener, HttpCode.ERR_RESPONSE_DATA, HttpCode.translateErrorMsg(HttpCode.ERR_RESPONSE_DATA));
                return;
            }
            InputStream is = body.byteStream();
            FileOutputStream fos = null;
            // FileOutputStream creates or truncates the file at filePath; a missing parent
            // directory or a denied path throws FileNotFoundException.
            try {
                fos = new FileOutputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                notifyError(listener, HttpCode.ERR_OPEN_FILE, HttpCode.translateErrorMsg(HttpCode.ERR_OPEN_FILE));
            }
            // Also reached after a failed open, so this check is what stops the copy in that case.
            if (fos == null || is == null) {
                notifyError(listener, 1001, "input stream is null or output stream is null.");
                return;
            }
            try {
                // Copies in 4 KB chunks.
                byte[] buffer = new byte[1024 * 4];
                // OkHttp returns -1 when the server sends no length; then no progress is reported
                // and the listener gets only onStop.
                long total = body.contentLength();
                long len;
                float progress = 0;
                long sum = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, (int) len);
                    sum += len;
                    // Progress is computed only with a known positive total and while the bytes
                    // read have not passed it. Example with total 10000 and full 4096-byte reads:
                    // 40.96 after the first read, 81.92 after the second, and 100.0 once the last
                    // 1808 bytes arrive.
                    if (total > 0 && total >= sum) {
                        // percentage of the byte counts received
                        float tempProgress = sum * 100f / total;
                        // A notification is posted only when the percentage changes, and values
                        // above 100 are clamped to 100.
                        if (tempProgress != progress) {
                            progress = tempProgress > 100.0f ? 100.0f : tempProgress;
                            notifyProgress(listener, progress);
                        }
                    }
                }
                // Reaching this point means every chunk was written; onStop is sent only on this
                // path.
                fos.flush();
                notifyStop(listener, filePath);
            } catch (IOException e) {
                e.printStackTrace();
                notifyError(listener, HttpCode.ERR_WRITE_FILE, HttpCode.translateErrorMsg(HttpCode.ERR_WRITE_FILE));
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
