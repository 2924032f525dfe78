package app.phone.choose;

import c.l.a.a_2;

import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;

import e.a.u.b_2;

/**
 * Closes the chooser once the permission result reports granted; a refusal is ignored.
 */
public class ContactsGrantedConsumer implements b_2<a_2> {
    public final ChosePhoneActivity activity;

    public ContactsGrantedConsumer(final ChosePhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(final a_2 permission) throws Exception {

        if (permission.b) {
            // The finish callback runs before the activity finishes so it still sees a live
            // activity.
            activity.finishCallback.onFinish();
            activity.finish();
        }
    }

}
