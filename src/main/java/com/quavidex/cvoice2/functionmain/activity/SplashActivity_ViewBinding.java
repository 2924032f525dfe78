/*
 * Gives SplashActivity its version TextView by id, failing with a message naming the field if the
 * view is missing or not a TextView. unbind() clears the field and throws if called a second time.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mTvVersionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'mTvVersionNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionNumber = null;
  }
}
