package app.net;

import j.d0;

import java.util.Objects;

import okhttp3.ResponseBody;

public class ApiManager2 {

    public static d0 upgradeRetrofit;
    public static ApiManager2 instance;
    public static d0 appcommRetrofit;

    public static d0 cvoiceRetrofit;

    public static ApiManager2 getInstance() {
        if (instance == null) {
            instance = new ApiManager2();
        }
        return instance;
    }


    public static <T> T createCvoiceService(Class<T> serviceClass) {
        if (cvoiceRetrofit != null) {
            return cvoiceRetrofit.a(serviceClass);
        }
        // A new client is built on every call; the static field is never filled here.
        d0.b_2 builder = new d0.b_2();
        builder.a("https://content.example:8446");
        j.j0.a.a_2 converterFactory = j.j0.a.a_2.create();
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        return builder.a().a(serviceClass);
    }

    public void fetchMusicTypes(j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getMusicTypes().a(httpCallback);
    }

    public void fetchSoundScapeList(j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getSoundScapes().a(httpCallback);
    }

    public void fetchOtaUpdate(j.f_2<ResponseBody> httpCallback) {
        createAppcommService(CloudApi.class).getOtaUpdate().a(httpCallback);
    }


    public static <T> T createAppcommService(Class<T> serviceClass) {
        if (appcommRetrofit != null) {
            return appcommRetrofit.a(serviceClass);
        }
        // A new client is built on every call; the static field is never filled here.
        d0.b_2 builder = new d0.b_2();
        builder.a("https://service.example:9443");
        j.j0.a.a_2 converterFactory = j.j0.a.a_2.create();
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        return builder.a().a(serviceClass);
    }

    public void fetchSoundScapesByType(String type, int pageNum, j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getSoundScapesByType(type, pageNum, 18).a(httpCallback);
    }

    public void fetchProvinceList(j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getProvinceList().a(httpCallback);
    }

    public void fetchRadioList(int pageNo, j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getRadioList(pageNo, 10).a(httpCallback);
    }

    public void fetchMusicList(String type, int pageNo, j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getMusicList(type, pageNo, 20).a(httpCallback);
    }

    public void fetchCnRadioList(String provinceCode, int pageNo, j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getCnRadioList(provinceCode, pageNo, 20).a(httpCallback);
    }

    public void fetchAdFiles(j.f_2<ResponseBody> httpCallback) {
        createCvoiceService(CloudApi.class).getAdFiles().a(httpCallback);
    }


    public void checkUpgrade(UpgradeCallback upgradeCallback) {
        CloudApi cloudApi;
        if (upgradeRetrofit != null) {
            cloudApi = upgradeRetrofit.a(CloudApi.class);
        } else {
            d0.b_2 builder = new d0.b_2();
            builder.a("http://203.0.113.10/upgrade/");
            j.j0.a.a_2 converterFactory = j.j0.a.a_2.create();
            builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
            final d0 retrofit = builder.a();
            cloudApi = retrofit.a(CloudApi.class);
        }
        cloudApi.getUpdateJson().a(new UpdateCheckCallback(this,upgradeCallback));
    }

    public interface UpgradeCallback {
        void onUrlReceived(String url);
    }


    public void submitFeedback(String userName, String projectType, String questionTitle, String questionDes, j.f_2<ResponseBody> httpCallback) {
        createAppcommService(CloudApi.class).submitFeedback(userName, projectType, questionTitle, questionDes).a(httpCallback);
    }
}
