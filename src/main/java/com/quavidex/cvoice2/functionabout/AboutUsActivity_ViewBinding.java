/*
 * Connects AboutUsActivity's back button and its two agreement rows to onViewClicked, after the
 * base binding has bound the shared title bar. Each view is kept in a field so unbind() can remove
 * its click listener. unbind() then drops the references and calls the base unbind, and it throws
 * if called twice.
 */
package com.quavidex.cvoice2.functionabout;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class AboutUsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public AboutUsActivity target;
    public View viewBtnLeft;
    public View viewUserAgreement;
    public View viewPrivacyPolicy;

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        // The base binding runs first, so the title bar fields are set before this class adds its
        // listeners.
        super(target, source);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        this.viewBtnLeft = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not act
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
        this.viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
        this.viewPrivacyPolicy = view;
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
        // Clearing target first makes a repeat call fail on the check above instead of touching
        // views that are already null.
        this.target = null;
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
        this.viewUserAgreement.setOnClickListener(null);
        this.viewUserAgreement = null;
        this.viewPrivacyPolicy.setOnClickListener(null);
        this.viewPrivacyPolicy = null;
        // The base unbind runs last, after this class has removed its own listeners.
        super.unbind();
    }
}
