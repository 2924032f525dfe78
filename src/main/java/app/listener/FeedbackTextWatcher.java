/*
 * Text watcher that rereads the activity's feedback and phone fields after every edit, then
 * recomputes the commit button state from them.
 */
package app.listener;

import app.device.ui.AppUtils;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavidex.cvoice2.functionabout.FeedbackActivity;

public class FeedbackTextWatcher implements TextWatcher{

    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the after-change hook does work; this callback and the next are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean canCommit;
        // The commit button is enabled only when both feedback and phone are filled in.
        canCommit = !AppUtils.isEmpty(activity.mEtFeedback.getText().toString()) &&
                !AppUtils.isEmpty(activity.mEtPhone.getText().toString());
        // Selected and enabled are always set to the same value, so the button's look matches
        // whether it can be pressed.
        activity.mBtnCommit.setSelected(canCommit);
        activity.mBtnCommit.setEnabled(canCommit);
    }

}
