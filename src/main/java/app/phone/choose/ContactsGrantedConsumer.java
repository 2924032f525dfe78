/*
 * Closes the choose-phone screen once a requested permission is granted: it first runs the
 * activity's finishCallback and then finishes the activity, and a denied permission leaves the
 * screen open and does nothing.
 */
package app.phone.choose;

import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public class ContactsGrantedConsumer implements Consumer<Permission> {
    public final ChosePhoneActivity activity;

    public ContactsGrantedConsumer(final ChosePhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(final Permission permission) throws Exception {

        if (permission.granted) {
            activity.finishCallback.onFinish();
            activity.finish();
        }
    }

}
