/*
 * Handles the reply to the OTA update check for JLUpGradeActivity. It parses the JSON body into
 * OTAInfo and looks for the first update whose version code is greater than the device type and
 * whose project code equals the device address. For that update it sets the download URL and local
 * save path and shows the new-version marker. A failed call, error response or parse failure
 * leaves the marker hidden.
 */
package app.ui.listener;

import android.view.View;

import com.quavidex.cvoice2.functionmain.bean.OTAInfo;
import com.quavidex.cvoice2.functionsetting.activity.JLUpGradeActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtaCheckCallback implements Callback<ResponseBody> {
    public final JLUpGradeActivity activity;

    public OtaCheckCallback(JLUpGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure only hides the marker. downloadUrl and savePath keep whatever they
        // held before.
        activity.tvNew.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The marker is hidden first, so it ends up visible only when the loop below finds a
        // matching update.
        activity.tvNew.setVisibility(View.GONE);
        if (response != null && response.isSuccessful()) {
            try {
                String body = response.body().string();
                OTAInfo otaInfo = new Gson().fromJson(body, OTAInfo.class);
                // An empty body or a body without an updates list ends the check with no update
                // offered.
                if (otaInfo == null || otaInfo.getUpdates() == null) {
                    return;
                }
                for (OTAInfo.UpdatesBean updatesBean : otaInfo.getUpdates()) {
                    // A non-numeric version code throws NumberFormatException. The catch below
                    // then ends the whole loop, so later entries are not checked.
                    int otaVersion = Integer.parseInt(updatesBean.getVersionCode());
                    // A deviceType of -1 never matches. For example device type 3 with version
                    // code 5 and equal project codes matches.
                    if (activity.deviceType != -1 && activity.deviceType < otaVersion && activity.deviceAddress.equals(updatesBean.getProjectCode())) {
                        // ota need update
                        activity.downloadUrl = System.getProperty("cvoice.url.otafile", "https://ota.firmware.example:8443") + "/BT_OTA" + updatesBean.getFile();
                        // Only the last path segment names the local file, so "a/b/fw.bin" is
                        // saved as fw.bin in the app's external files directory.
                        if (updatesBean.getFile().contains("/")) {
                            String[] strings = updatesBean.getFile().split("/");
                            activity.savePath = activity.getExternalFilesDir(null).getAbsolutePath() + "/" + strings[strings.length - 1];
                        } else {
                            activity.savePath = activity.getExternalFilesDir(null).getAbsolutePath() + "/" + updatesBean.getFile();
                        }
                        activity.tvNew.setVisibility(View.VISIBLE);
                        // Stops at the first match, so list order decides which update is offered.
                        break;
                    }

                }
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
