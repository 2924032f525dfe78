/*
 * Wires the key setting screen's four labels and five clickable views to the activity after the
 * base title bindings, and undoes this on unbind. The back button and the four rows all route to
 * the same onViewClicked, which tells them apart by view id. Each lookup throws, naming the field
 * or method, if its id is missing, so a layout mismatch fails at bind time instead of leaving a
 * null for later.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class JLLeftRightEarSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public JLLeftRightEarSettingActivity target;

    /**
     * Kept so unbind can detach each listener.
     */
    public View btnLeftView;
    public View shortClickLeftView;
    public View shortClickRightView;
    public View softTwoClickLeftView;
    public View softTwoClickRightView;

    @UiThread
    public JLLeftRightEarSettingActivity_ViewBinding(final JLLeftRightEarSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each label must exist and be a TextView, or binding throws an exception naming the
        // field.
        target.tvShortClickLeft = Utils.findRequiredViewAsType(source, R.id.tv_shortclick_left, "field 'tvShortClickLeft'", TextView.class);
        target.tvShortClickRight = Utils.findRequiredViewAsType(source, R.id.tv_shortclick_right, "field 'tvShortClickRight'", TextView.class);
        target.tvSoftTwoClickLeft = Utils.findRequiredViewAsType(source, R.id.tv_softtwoclick_left, "field 'tvSoftTwoClickLeft'", TextView.class);
        target.tvSoftTwoClickRight = Utils.findRequiredViewAsType(source, R.id.tv_softtwoclick_right, "field 'tvSoftTwoClickRight'", TextView.class);

        View view;
        // The text "method 'onViewClicked'" appears in the exception if the view is missing.
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        // Debouncing lets only one of two near-simultaneous taps reach onViewClicked, so one tap
        // on a row cannot start the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same pattern repeats for each row. Only the view id and the field that keeps the
        // view differ.
        view = Utils.findRequiredView(source, R.id.ll_shortclick_left, "method 'onViewClicked'");
        shortClickLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shortclick_right, "method 'onViewClicked'");
        shortClickRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_softtwoclick_left, "method 'onViewClicked'");
        softTwoClickLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_softtwoclick_right, "method 'onViewClicked'");
        softTwoClickRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JLLeftRightEarSettingActivity target = this.target;
        // A second unbind throws instead of clearing twice. The activity reference is dropped
        // before its label fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShortClickLeft = null;
        target.tvShortClickRight = null;
        target.tvSoftTwoClickLeft = null;
        target.tvSoftTwoClickRight = null;

        // Each listener is detached before its reference is dropped, so no view keeps calling into
        // the activity. super.unbind runs last, so the base title bindings are cleared after
        // these.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        shortClickLeftView.setOnClickListener(null);
        shortClickLeftView = null;
        shortClickRightView.setOnClickListener(null);
        shortClickRightView = null;
        softTwoClickLeftView.setOnClickListener(null);
        softTwoClickLeftView = null;
        softTwoClickRightView.setOnClickListener(null);
        softTwoClickRightView = null;

        super.unbind();
    }
}
