/*
 * Binds the three noise check boxes onto a DeviceNoiseActivity and routes clicks on back and on
 * the three rows to its onViewClicked. The check boxes themselves get no listener, so a selection
 * always goes through a row tap. unbind may run once; it nulls the check box fields, detaches the
 * four listeners and then calls the base unbind.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class DeviceNoiseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Becomes null after unbind, which makes a second unbind throw.
     */
    public DeviceNoiseActivity target;

    public View btnLeftView;
    public View rlStrongView;
    public View rlDuringView;
    public View rlWeakView;

    @UiThread
    public DeviceNoiseActivity_ViewBinding(DeviceNoiseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // These lookups throw if an id is missing, so the layout must provide all three boxes.
        target.mCbStrong = Utils.findRequiredViewAsType(source, R.id.cb_strong, "field 'mCbStrong'", CheckBox.class);
        target.mCbDuring = Utils.findRequiredViewAsType(source, R.id.cb_during, "field 'mCbDuring'", CheckBox.class);
        target.mCbWeak = Utils.findRequiredViewAsType(source, R.id.cb_weak, "field 'mCbWeak'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three rows share one handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_strong, "method 'onViewClicked'");
        rlStrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_during, "method 'onViewClicked'");
        rlDuringView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weak, "method 'onViewClicked'");
        rlWeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceNoiseActivity target = this.target;
        // Guards against a second unbind before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbStrong = null;
        target.mCbDuring = null;
        target.mCbWeak = null;

        // Detaching the listeners stops the rows from calling into the released activity through
        // the captured target.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        rlStrongView.setOnClickListener(null);
        rlStrongView = null;
        rlDuringView.setOnClickListener(null);
        rlDuringView = null;
        rlWeakView.setOnClickListener(null);
        rlWeakView = null;

        // The base unbind runs after this subclass's own views are released.
        super.unbind();
    }
}
