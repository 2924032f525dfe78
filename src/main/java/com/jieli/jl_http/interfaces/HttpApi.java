/*
 * Retrofit description of the signed license and upgrade calls: each method becomes a form-encoded
 * POST whose fields carry the credentials and arguments, and each returns the raw body as a
 * String, which needs a String converter such as StringConverterFactory in the Retrofit instance.
 */
package com.jieli.jl_http.interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 签名接口，基地址为 Constant.BASE_URL
 *
 * <p>每个请求都带 appKey、由 key/secret/timestamp 算出的 sign 和 timestamp。</p>
 */
public interface HttpApi {

    @FormUrlEncoded
    @POST("license/check")
    Call<String> checkDeviceLicense(@Field("appKey") String appKey, @Field("sign") String sign,
                                    @Field("timestamp") String timestamp, @Field("nonce") String nonce);

    /**
     * Relative paths are resolved against the base URL, which Retrofit requires to end with a
     * slash.
     */
    @FormUrlEncoded
    @POST("license/gain")
    Call<String> gainRealLicense(@Field("appKey") String appKey, @Field("sign") String sign,
                                 @Field("timestamp") String timestamp, @Field("nonce") String nonce,
                                 @Field("authKey") String authKey);

    @FormUrlEncoded
    @POST("license/mismatch")
    Call<String> notifyServerLicenseNotMatch(@Field("appKey") String appKey, @Field("sign") String sign,
                                             @Field("timestamp") String timestamp, @Field("nonce") String nonce,
                                             @Field("deviceAppKey") String deviceAppKey, @Field("deviceName") String deviceName,
                                             @Field("chipModel") String chipModel);

    /**
     * Only this call sends a token field; the Java parameter order, not the field names, decides
     * which argument fills which field, so callers must pass token before nonce.
     */
    @FormUrlEncoded
    @POST("upgrade/query")
    Call<String> queryUpgradeFile(@Field("appKey") String appKey, @Field("sign") String sign,
                                  @Field("timestamp") String timestamp, @Field("token") String token,
                                  @Field("nonce") String nonce, @Field("version") String version);
}
