/*
 * ButterKnife binding for AboutFragment. The constructor looks up each required view in the
 * inflated layout and assigns the fragment's view fields. It also attaches a debouncing click
 * listener to nine rows, each of which forwards to onViewClicked. The clicked rows are kept so
 * unbind can remove their listeners. unbind clears the fragment's fields and those listeners and
 * can run only once; BaseHomeFragment calls it from onDestroy through the Unbinder it stores.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AboutFragment target;

  /**
   * Rows that got click listeners, held so unbind can remove those listeners. Rows such as
   * feedback have no fragment field, so this is their only reference.
   */
  public View viewRlHelp;

  public View viewRlUserManual;

  public View viewRlProductMarketing;

  public View viewRlFeedback;

  public View viewRlAboutUs;

  public View viewRlVersion;

  public View viewRlUserAgreement;

  public View viewRlPrivacyPolicy;

  public View viewRlNotice;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.viewHelp = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp'");
    // Rows that are both fields and click targets are found once and then cast, so the same view
    // object serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'mRlHelp' and method 'onViewClicked'");
    target.mRlHelp = Utils.castView(view, R.id.rl_help, "field 'mRlHelp'", RelativeLayout.class);
    viewRlHelp = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_manual, "field 'rlUserManual' and method 'onViewClicked'");
    target.rlUserManual = Utils.castView(view, R.id.rl_user_manual, "field 'rlUserManual'", RelativeLayout.class);
    viewRlUserManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider views are bound as fields only, with no listener.
    target.lineUserManual = Utils.findRequiredView(source, R.id.line_user_manual, "field 'lineUserManual'");
    target.lineAbout = Utils.findRequiredView(source, R.id.line_about, "field 'lineAbout'");
    view = Utils.findRequiredView(source, R.id.rl_product_marketing, "field 'rlProductMarketing' and method 'onViewClicked'");
    target.rlProductMarketing = Utils.castView(view, R.id.rl_product_marketing, "field 'rlProductMarketing'", RelativeLayout.class);
    viewRlProductMarketing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The feedback, about-us, version, agreement, privacy and notice rows are click-only: they
    // have no fragment field, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining row follows the same pattern. Every listener calls the single onViewClicked,
    // which tells the rows apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    viewRlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    viewRlUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    viewRlPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws here instead of running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails the check above.
    this.target = null;

    // Nulls the fragment's view fields so it keeps no references to the destroyed views.
    target.mTvVersion = null;
    target.mTvNew = null;
    target.viewHelp = null;
    target.mRlHelp = null;
    target.rlUserManual = null;
    target.lineUserManual = null;
    target.lineAbout = null;
    target.rlProductMarketing = null;
    target.tvName = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlUserManual.setOnClickListener(null);
    viewRlUserManual = null;
    viewRlProductMarketing.setOnClickListener(null);
    viewRlProductMarketing = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlVersion.setOnClickListener(null);
    viewRlVersion = null;
    viewRlUserAgreement.setOnClickListener(null);
    viewRlUserAgreement = null;
    viewRlPrivacyPolicy.setOnClickListener(null);
    viewRlPrivacyPolicy = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
  }
}
