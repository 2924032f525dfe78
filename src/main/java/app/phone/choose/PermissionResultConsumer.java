/*
 * Handles a permission answer for the choose-phone screen. On a grant it notifies the activity and
 * starts the activity's grantedRunnable on a new thread. On a denial it speaks the no-permission
 * message and replaces the result list with the empty-state text showing the same message.
 */
package app.phone.choose;

import android.view.View;

import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public class PermissionResultConsumer implements Consumer<Permission> {
    public final ChosePhoneActivity activity;

    public PermissionResultConsumer(final ChosePhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(final Permission permission) throws Exception {

        if (permission.granted) {
                activity.onPermissionGranted();
                // A fresh thread is started for every granted result, so repeated grants run the
                // runnable more than once.
                new Thread(activity.grantedRunnable).start();

        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                // Only in this branch is a failure of the speech call caught and printed, so the
                // empty-state views below are still updated.
                try {
                    VoicePlatformProxy.getInstance().textToTts(activity.context.getString(R.string.chose_no_phone_permission));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.mTvEmpty.setVisibility(View.VISIBLE);
                activity.mTvEmpty.setText(R.string.chose_no_phone_permission);
                activity.mRvResult.setVisibility(View.GONE);
            } else {
                VoicePlatformProxy.getInstance().textToTts(activity.context.getString(R.string.chose_no_phone_permission));
                activity.mTvEmpty.setVisibility(View.VISIBLE);
                activity.mTvEmpty.setText(R.string.chose_no_phone_permission);
                activity.mRvResult.setVisibility(View.GONE);
            }
        }
    }

}
