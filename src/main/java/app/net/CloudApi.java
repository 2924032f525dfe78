/*
 * Declares the cloud endpoints as Retrofit calls that return a raw ResponseBody, which leaves all
 * parsing to each callback. Methods marked @FormUrlEncoded send their @Field values as a form
 * body, and the others send no body.
 */
package app.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface CloudApi {
    /**
     * A path that starts with a slash is resolved from the host root, which drops any path in the
     * base URL.
     */
    @POST("/music/type")
    Call<ResponseBody> getMusicTypes();

    @FormUrlEncoded
    @POST("/radio/list")
    Call<ResponseBody> getRadioList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/radio/cn/list")
    Call<ResponseBody> getCnRadioList(@Field("provinceCode") String provinceCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/questionFeedback/feedbackProblem")
    Call<ResponseBody> submitFeedback(@Field("userName") String userName, @Field("projectType") String projectType, @Field("questionTitle") String questionTitle, @Field("questionDes") String questionDes);

    @POST
    Call<ResponseBody> getAdFiles(@Url String url);

    @FormUrlEncoded
    @POST("/soundScape/type/list")
    Call<ResponseBody> getSoundScapesByType(@Field("type") String type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @POST("/radio/cn/provinceList")
    Call<ResponseBody> getProvinceList();

    @FormUrlEncoded
    @POST("/music/list")
    Call<ResponseBody> getMusicList(@Field("musicTypeId") String musicTypeId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * This is a relative path, so it is resolved under the base URL's path, unlike the paths that
     * start with a slash.
     */
    @GET("update.json")
    Call<ResponseBody> getUpdateJson();

    /**
     * Sends a GET to whatever full URL the caller gives.
     */
    @GET
    Call<ResponseBody> getOtaUpdate(@Url String url);

    @POST("/soundScape/list")
    Call<ResponseBody> getSoundScapes();
}
