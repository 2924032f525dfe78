/*
 * Connects an EqBarListJieLiAdapter row holder to its views: the constructor finds the gain label
 * and the vertical seek bar by id and assigns them to the holder, and unbind sets both back to
 * null. Binding fails if either view is missing from the row layout or has an unexpected type.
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

public class EqBarListJieLiAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EqBarListJieLiAdapter.ViewHolder target;

  @UiThread
  public EqBarListJieLiAdapter$ViewHolder_ViewBinding(EqBarListJieLiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvGain = Utils.findRequiredViewAsType(source, R.id.text_gain, "field 'mTvGain'", TextView.class);
    target.mVerticalSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mVerticalSeekBar'", VerticalSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqBarListJieLiAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGain = null;
    target.mVerticalSeekBar = null;
  }
}
