/*
 * Connects the tv_right and tv_left buttons of UpGradeDialogFragment to OnClickView and undoes
 * that wiring in unbind. Only listeners are bound; no fields of the fragment are set.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class UpGradeDialogFragment_ViewBinding implements Unbinder {
    public UpGradeDialogFragment target;

    public View viewTvRight;

    public View viewTvLeft;

    @UiThread
    public UpGradeDialogFragment_ViewBinding(final UpGradeDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing tv_right makes binding fail at once with an exception naming the OnClickView
        // method.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClickView'");
        viewTvRight = view;
        // The anonymous listener captures the final target parameter, so it would keep calling the
        // fragment even after unbind nulls the field. Removing the listener in unbind is what
        // stops those calls.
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
        // A second unbind throws here instead of dereferencing the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
    }
}
