/*
 * ButterKnife binding for MainDisConnectFragment. It binds no fields and only attaches debouncing
 * click listeners to the experience-mode and connect views, both of which forward to
 * onClickViewed. The two views are kept so unbind can remove their listeners. unbind throws if it
 * is called a second time.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class MainDisConnectFragment_ViewBinding implements Unbinder {
  public MainDisConnectFragment target;

  public View viewExperienceMode;

  public View viewTvConnect;

  @UiThread
  public MainDisConnectFragment_ViewBinding(final MainDisConnectFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.experience_mode, "method 'onClickViewed'");
    viewExperienceMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onClickViewed'");
    viewTvConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDisConnectFragment target = this.target;
    // The target is nulled next, so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewExperienceMode.setOnClickListener(null);
    viewExperienceMode = null;
    viewTvConnect.setOnClickListener(null);
    viewTvConnect = null;
  }
}
