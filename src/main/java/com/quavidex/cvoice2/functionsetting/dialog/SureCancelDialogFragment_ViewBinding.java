/*
 * Binds SureCancelDialogFragment. It fills mTvMessage from tv_message and sends tv_right and
 * tv_left clicks to OnClickView. unbind clears that field and both listeners.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class SureCancelDialogFragment_ViewBinding implements Unbinder {
    public SureCancelDialogFragment target;

    public View viewTvRight;

    public View viewTvLeft;

    @UiThread
    public SureCancelDialogFragment_ViewBinding(final SureCancelDialogFragment target, View source) {
        this.target = target;

        // Throws if tv_message is absent or is not a TextView, so mTvMessage is non-null once
        // binding succeeds.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClickView'");
        viewTvRight = view;
        // Both buttons share one handler, which switches on the id of the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'OnClickView'");
        viewTvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickView(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Holds the target in a local because this.target is cleared before mTvMessage is reset on
        // it.
        SureCancelDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;

        // Removing the listeners keeps the views from calling back into a fragment that has been
        // unbound.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
    }
}
