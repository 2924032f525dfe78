/*
 * Connects AmbientSoundDialogFragment to its inflated view. The constructor finds got_it and
 * routes its clicks to OnClickView. unbind detaches that listener and drops both references so the
 * fragment and the view can be released.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class AmbientSoundDialogFragment_ViewBinding implements Unbinder {
    public AmbientSoundDialogFragment target;

    public View viewGotIt;

    @UiThread
    public AmbientSoundDialogFragment_ViewBinding(final AmbientSoundDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no got_it view, with the description naming the method it is
        // bound for.
        view = Utils.findRequiredView(source, R.id.got_it, "method 'OnClickView'");
        viewGotIt = view;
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
        // A second unbind fails here rather than dereferencing the already nulled view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewGotIt.setOnClickListener(null);
        viewGotIt = null;
    }
}
