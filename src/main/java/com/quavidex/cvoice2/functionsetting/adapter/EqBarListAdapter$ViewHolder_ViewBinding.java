/*
 * Connects an EqBarListAdapter row holder to its views: the constructor looks up the gain label
 * and the vertical seek bar by id and stores them in the holder, and unbind clears them again.
 * Binding fails if either view is absent from the row or has another type.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.VerticalSeekBar;

public class EqBarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EqBarListAdapter.ViewHolder target;

  @UiThread
  public EqBarListAdapter$ViewHolder_ViewBinding(EqBarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvGain = Utils.findRequiredViewAsType(source, R.id.text_gain, "field 'mTvGain'", TextView.class);
    target.mVerticalSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mVerticalSeekBar'", VerticalSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqBarListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGain = null;
    target.mVerticalSeekBar = null;
  }
}
