package app.phone.contact;

import a.a.a.b.g.p;

import android.content.Intent;

import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;

import e.a.u.b_2;

import floatwindow.quavidex.libfloatingwindow.FloatActionController;

/**
 * Receives the read-contacts permission result for a spoken call request.
 */
public class ReadContactsPermissionConsumer implements b_2<Boolean> {
    public final PhoneEventHandler handler;
    public final String recognizeName;

    public ReadContactsPermissionConsumer(final PhoneEventHandler handler, final String recognizeName) {
        this.handler = handler;
        this.recognizeName = recognizeName;
    }

    @Override
    public void accept(final Boolean aBoolean) throws Exception {
        LogPrint.e("requestReadContactsPermissions aBoolean" + aBoolean);
        if (aBoolean) {
            // An empty cache triggers a background reload; the chooser opens at once and may see
            // contacts that are still loading.
            if (ContactLoader.getInstance().contacts.size() == 0) {
                ContactLoader.getInstance().reload();
            }
            FloatActionController.getInstance().stopMonkServer(handler.context);
            Intent intent = new Intent(handler.context, ChosePhoneActivity.class);
            // Passes the recognized name to the chooser under the package-specific result key.
            intent.putExtra(IntentKeys.resultAction, recognizeName);
            handler.context.startActivity(intent);
        } else {
            p.e(R.string.no_contact);
            VoicePlatformProxy.getInstance().textToTts(handler.context.getString(R.string.no_contact));
        }
    }
}
