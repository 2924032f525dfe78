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

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean bool;
        // The commit button is enabled only when both feedback and phone are filled in.
        bool = !AppUtils.isEmpty(activity.mEtFeedback.getText().toString()) &&
                !AppUtils.isEmpty(activity.mEtPhone.getText().toString());
        activity.mBtnCommit.setSelected(bool);
        activity.mBtnCommit.setEnabled(bool);
    }

}
