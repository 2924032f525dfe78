/*
 * Builds Retrofit services for several cloud hosts and starts requests on them. Each fetch method
 * creates a CloudApi service and enqueues the call with the caller's callback. Replies are
 * delivered on the main thread through a Handler that posts to the main looper. Hosts come from
 * system properties with built-in defaults, so a property set before a call changes where that
 * call goes. The static Retrofit fields, when assigned, take the place of those hosts.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.ResponseBody;

public class ApiManager2 {

    /**
     * When not null, checkUpgrade uses it instead of the upgrade host property.
     */
    public static Retrofit upgradeRetrofit;
    public static ApiManager2 instance;
    /**
     * When set, createAppcommService creates services from it instead of building a client.
     */
    public static Retrofit appcommRetrofit;

    /**
     * When set, createCvoiceService creates services from it instead of building a client.
     */
    public static Retrofit cvoiceRetrofit;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static ApiManager2 getInstance() {
        if (instance == null) {
            instance = new ApiManager2();
        }
        return instance;
    }


    public static <T> T createCvoiceService(Class<T> serviceClass) {
        if (cvoiceRetrofit != null) {
            return cvoiceRetrofit.create(serviceClass);
        }
        // A new client is built on every call; the static field is never filled here.
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path doesn't end in a slash. A bare host and port has
        // the path "/" and passes.
        builder.baseUrl(System.getProperty("cvoice.url.content", "https://content.example:8446"));
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build().create(serviceClass);
    }

    public void fetchMusicTypes(Callback<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getMusicTypes().enqueue(httpCallback);
    }

    public void fetchSoundScapeList(Callback<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getSoundScapes().enqueue(httpCallback);
    }

    public void fetchOtaUpdate(Callback<ResponseBody> httpCallback) {
        // A full URL given through @Url replaces the base URL, so this request goes to the OTA
        // host rather than the service host.
        createAppcommService(CloudApi.class).getOtaUpdate(System.getProperty("cvoice.url.ota", "https://ota.example:8443") + "/BT_OTA/JLupdate.json").enqueue(httpCallback);
    }


    public static <T> T createAppcommService(Class<T> serviceClass) {
        if (appcommRetrofit != null) {
            return appcommRetrofit.create(serviceClass);
        }
        // A new client is built on every call; the static field is never filled here.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("cvoice.url.service", "https://service.example:9443"));
        // Callbacks touch the screen: they are posted to the main thread.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build().create(serviceClass);
    }

    public void fetchSoundScapesByType(String type, int pageNum, Callback<ResponseBody> httpCallback) {
        // Asks for pages of 18 items, with pageNum passed as given.
        createCvoiceService(CloudApi.class).getSoundScapesByType(type, pageNum, 18).enqueue(httpCallback);
    }

    public void fetchProvinceList(Callback<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getProvinceList().enqueue(httpCallback);
    }

    public void fetchRadioList(int pageNo, Callback<ResponseBody> httpCallback) {
        // Asks for pages of 10 radio entries.
        createCvoiceService(CloudApi.class).getRadioList(pageNo, 10).enqueue(httpCallback);
    }

    public void fetchMusicList(String type, int pageNo, Callback<ResponseBody> httpCallback) {
        // type is sent as the musicTypeId field, with pages of 20.
        createCvoiceService(CloudApi.class).getMusicList(type, pageNo, 20).enqueue(httpCallback);
    }

    public void fetchCnRadioList(String provinceCode, int pageNo, Callback<ResponseBody> httpCallback) {
        // Asks for pages of 20 stations for the given provinceCode.
        createCvoiceService(CloudApi.class).getCnRadioList(provinceCode, pageNo, 20).enqueue(httpCallback);
    }

    public void fetchAdFiles(Callback<ResponseBody> httpCallback) {
        // This goes out through the content-host service, but the full URL sends it to the banner
        // host.
        createCvoiceService(CloudApi.class).getAdFiles(System.getProperty("cvoice.url.banner", "https://banner.example:9443") + "/files/ad").enqueue(httpCallback);
    }


    /**
     * Asks the upgrade host for update.json and hands the reply to UpdateCheckCallback, together
     * with this manager and upgradeCallback. The client built here also posts its callbacks to the
     * main thread.
     */
    public void checkUpgrade(UpgradeCallback upgradeCallback) {
        CloudApi cloudApi;
        if (upgradeRetrofit != null) {
            cloudApi = upgradeRetrofit.create(CloudApi.class);
        } else {
            Retrofit.Builder builder = new Retrofit.Builder();
            // update.json has no leading slash, so it is resolved under this base's path rather
            // than at the host root.
            builder.baseUrl(System.getProperty("cvoice.url.upgrade", "http://203.0.113.10/upgrade/"));
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            builder.addConverterFactory(GsonConverterFactory.create());
            final Retrofit retrofit = builder.build();
            cloudApi = retrofit.create(CloudApi.class);
        }
        cloudApi.getUpdateJson().enqueue(new UpdateCheckCallback(this,upgradeCallback));
    }

    /**
     * checkUpgrade passes this to UpdateCheckCallback; onUrlReceived takes a single URL string.
     */
    public interface UpgradeCallback {
        void onUrlReceived(String url);
    }


    public void submitFeedback(String userName, String projectType, String questionTitle, String questionDes, Callback<ResponseBody> httpCallback) {
        // The four values are sent as form fields to the service host.
        createAppcommService(CloudApi.class).submitFeedback(userName, projectType, questionTitle, questionDes).enqueue(httpCallback);
    }
}
