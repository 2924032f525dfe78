/*
 * Retrofit description of the unsigned server calls. Most return the raw body as a String;
 * downloadFileByUrl returns the stream, and @Streaming stops Retrofit from buffering the whole
 * file in memory, so the caller must read and close the body. The two log uploads send their bean
 * as a request body, which needs a JSON converter because StringConverterFactory declines
 * non-String types.
 */
package com.jieli.jl_http.interfaces;

import com.jieli.jl_http.bean.AppInfo;
import com.jieli.jl_http.bean.DeviceInfo;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务器接口：OTA 与产品资料（BASE_URL_JL）、网络电台（BASE_URL_JL_NET_RADIO）、日志（BASE_URL_JL_LOG）
 */
public interface JL_HttpApi {

    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String url);

    @FormUrlEncoded
    @POST("radio/login")
    Call<String> loginNetRadioServer(@Field("username") String name, @Field("password") String pwd,
                                     @Field("type") String type);

    @GET("radio/list")
    Call<String> requestNetRadioListByRegion(@Query("placeId") String regionId);

    @GET("radio/regions")
    Call<String> requestNetRadioRegions();

    /**
     * Retrofit drops query parameters whose value is null instead of sending them empty.
     */
    @GET("ota/query")
    Call<String> requestOTAFile(@Query("pid") String pid, @Query("version") String curVersion,
                                @Query("uid") String uid);

    @GET("ota/v2/query")
    Call<String> requestOTAFileByV2(@Query("pid") String pid, @Query("version") String curVersion,
                                    @Query("uid") String uid, @Query("sdkVersion") String sdkVersion);

    /**
     * Int arguments are always sent, since they cannot be null.
     */
    @GET("product/design")
    Call<String> requestProductDesign(@Query("page") int page, @Query("size") int pageSize);

    @POST("log/app")
    Call<String> uploadUserLog(@Body AppInfo info);

    @POST("log/device")
    Call<String> uploadDeviceLog(@Body DeviceInfo info);
}
