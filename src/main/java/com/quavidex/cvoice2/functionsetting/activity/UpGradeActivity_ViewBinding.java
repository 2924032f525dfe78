/*
 * Binds UpGradeActivity's three text views and routes clicks on the back and upgrade buttons to
 * onViewClicked; unbind releases all of it.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class UpGradeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Cleared in unbind; a null target makes a second unbind throw.
   */
  public UpGradeActivity target;

  public View backView;

  public View upgradeView;

  @UiThread
  public UpGradeActivity_ViewBinding(UpGradeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceCode = Utils.findRequiredViewAsType(source, R.id.device_code, "field 'mTvDeviceCode'", TextView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    // Both buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade, "method 'onViewClicked'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpGradeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The text fields are nulled first; then the listeners are removed, and the parent unbinds
    // last.
    target.mTvDeviceName = null;
    target.mTvDeviceCode = null;
    target.mTvNew = null;

    // Removing the listeners stops the buttons from holding this binding and its activity.
    backView.setOnClickListener(null);
    backView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;

    super.unbind();
  }
}
