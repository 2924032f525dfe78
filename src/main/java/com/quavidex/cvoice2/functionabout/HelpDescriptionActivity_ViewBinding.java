/*
 * Wires HelpDescriptionActivity's title-bar back button to onViewClicked, on top of the base title
 * bar binding. unbind() undoes this and throws if it is called a second time.
 */
package com.quavidex.cvoice2.functionabout;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class HelpDescriptionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public HelpDescriptionActivity target;
    public View viewBtnLeft;

    @UiThread
    public HelpDescriptionActivity_ViewBinding(final HelpDescriptionActivity target, View source) {
        super(target, source);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        this.viewBtnLeft = view;
        // The debouncing listener drops taps that come close together, so finish() is not
        // triggered twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind() fail on the check above before it reaches
        // the already cleared view field.
        this.target = null;
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
        super.unbind();
    }
}
