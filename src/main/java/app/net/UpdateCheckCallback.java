/*
 * Retrofit callback for an update check. It parses the JSON body into an update message and finds
 * the first entry whose project is AliSmart. It passes that entry's file to the upgrade listener
 * only when its version code is higher than the installed one. Every failure, from a non-success
 * status to unparsable JSON, ends silently without calling the listener.
 */
package app.net;

import app.device.ui.AppUtils;

import android.text.TextUtils;

import com.quavidex.cvoice2.functionmain.bean.QuaviDexUpdateApkMessage;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class UpdateCheckCallback implements Callback<ResponseBody> {
    /**
     * May be null, in which case a newer version is detected but nobody is notified.
     */
    public final ApiManager2.UpgradeCallback listener;

    public UpdateCheckCallback(ApiManager2 apiManager, ApiManager2.UpgradeCallback upgradeCallback) {

        listener = upgradeCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> httpCall, Response<ResponseBody> httpResponse) {
        if (!httpResponse.isSuccessful()) {
            return;
        }
        ResponseBody responseBody = httpResponse.body();
        if (responseBody == null) {
            return;
        }

        try {
            // string() reads the whole body at once. An IOException here is swallowed by the outer
            // catch.
            String json = responseBody.string();
            if (TextUtils.isEmpty(json)) {
                return;
            }

            QuaviDexUpdateApkMessage updateMessage = null;

            try {
                updateMessage = new Gson().fromJson(json, QuaviDexUpdateApkMessage.class);

            } catch (Exception e) {
                AppUtils.log("Exception==" + e.getMessage().toString());
            }

            if (updateMessage == null) {
                return;
            }

            List<QuaviDexUpdateApkMessage.UpdatesBean> updates = updateMessage.getUpdates();
            if (updates == null || updates.size() == 0) {
                return;
            }

            String versionCode = null;
            for (int i = 0; i < updates.size(); i++) {
                String project = updates.get(i).getProject();
                if ("AliSmart".equals(project)) {
                    versionCode = updates.get(i).getVersionCode();
                    // An unparsable version code is treated as 0.
                    Integer versionNumber = 0;
                    try {
                        versionNumber = Integer.valueOf(versionCode);
                    } catch (Exception e) {
                        AppUtils.log("versionCode is integer");
                    }

                    // Example: remote 120 against installed 118 notifies. An installed code of 0
                    // never notifies, and an unparsable remote code, read as 0, never passes.
                    if (versionNumber > AppUtils.getVersionCode() && AppUtils.getVersionCode() != 0) {
                        if (listener != null) {
                            listener.onUrlReceived(updates.get(i).getFile());
                        }
                        return;
                    }

                    // Only the first AliSmart entry counts; one that is not newer ends the search.
                    break;
                }
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> httpCall, Throwable th) {
    }
}
