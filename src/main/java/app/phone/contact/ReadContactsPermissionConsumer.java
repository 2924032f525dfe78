/*
 * Handles the READ_CONTACTS answer for a CALL event. On a grant it starts a contact reload if no
 * contacts are held yet, stops the floating window service and opens ChosePhoneActivity with the
 * recognized name as an extra. On a denial it shows and speaks the no-contact message.
 */
package app.phone.contact;

import android.content.Intent;

import app.device.ui.AppUtils;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;

import io.reactivex.functions.Consumer;

import floatwindow.quavidex.libfloatingwindow.FloatActionController;

public class ReadContactsPermissionConsumer implements Consumer<Boolean> {
    public final PhoneEventHandler handler;
    public final String recognizeName;

    public ReadContactsPermissionConsumer(final PhoneEventHandler handler, final String recognizeName) {
        this.handler = handler;
        this.recognizeName = recognizeName;
    }

    @Override
    public void accept(final Boolean granted) throws Exception {
        LogPrint.e("requestReadContactsPermissions aBoolean" + granted);
        if (granted) {
            // The reload runs on its own thread, so the activity may start before the list is
            // filled.
            if (ContactLoader.getInstance().contacts.size() == 0) {
                ContactLoader.getInstance().reload();
            }
            FloatActionController.getInstance().stopMonkServer(handler.context);
            Intent intent = new Intent(handler.context, ChosePhoneActivity.class);
            intent.putExtra(IntentKeys.resultAction, recognizeName);
            handler.context.startActivity(intent);
        } else {
            AppUtils.showToast(R.string.no_contact);
            VoicePlatformProxy.getInstance().textToTts(handler.context.getString(R.string.no_contact));
        }
    }
}
