/*
 * Binds the tv_right and tv_left views of ConnectStatusDialogFragment to OnClickView and undoes
 * that in unbind. The view references are kept in fields so that unbind can clear their listeners.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class ConnectStatusDialogFragment_ViewBinding implements Unbinder {
    public ConnectStatusDialogFragment target;

    public View viewTvRight;

    public View viewTvLeft;

    @UiThread
    public ConnectStatusDialogFragment_ViewBinding(final ConnectStatusDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClickView'");
        viewTvRight = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap triggers OnClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickView(clickedView);
            }
        });
        // Reuses the local view variable; the field viewTvLeft keeps this reference for unbind.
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
        // Guards against a second unbind, which would otherwise dereference the nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
    }
}
