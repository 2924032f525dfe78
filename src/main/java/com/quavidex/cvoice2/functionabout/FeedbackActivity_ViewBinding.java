/*
 * Binds FeedbackActivity's two text fields and commit button. Clicks on the commit button and the
 * title-bar back button go to onViewClicked. The base binding runs first for the shared title bar.
 * unbind() clears the activity's fields, removes both listeners and calls the base unbind, and it
 * throws if already cleared.
 */
package com.quavidex.cvoice2.functionabout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public FeedbackActivity target;
    public View viewCommit;
    public View viewBtnLeft;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // The commit view is found once and used both as the mBtnCommit field and as a click
        // source.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        // castView throws if the view with this id is not a Button.
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        this.viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        this.viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second unbind() fails on the check above.
        this.target = null;
        target.mEtFeedback = null;
        target.mEtPhone = null;
        target.mBtnCommit = null;
        this.viewCommit.setOnClickListener(null);
        this.viewCommit = null;
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
        super.unbind();
    }
}
