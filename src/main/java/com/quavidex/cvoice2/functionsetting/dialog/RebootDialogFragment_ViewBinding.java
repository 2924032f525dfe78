/*
 * Wires RebootDialogFragment to its view. It stores the tv_message TextView into the fragment's
 * tvMessage field and routes tv_right and tv_left clicks to OnClickView. unbind reverses both
 * steps.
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

public class RebootDialogFragment_ViewBinding implements Unbinder {
    public RebootDialogFragment target;

    public View viewTvRight;

    public View viewTvLeft;

    @UiThread
    public RebootDialogFragment_ViewBinding(final RebootDialogFragment target, View source) {
        this.target = target;

        // Throws if tv_message is missing or is not a TextView, instead of leaving tvMessage null
        // or holding a view of the wrong type.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClickView'");
        viewTvRight = view;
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
        // Copies the field to a local before clearing it, so the fragment's tvMessage can still be
        // nulled after this.target is reset.
        RebootDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing tvMessage stops the fragment from holding on to the old view after unbinding.
        target.tvMessage = null;

        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
    }
}
