/*
 * Looks up the single preset label of a JieLiEqTypeListAdapter.ViewHolder by id and clears it on
 * unbind. A second unbind throws IllegalStateException because the holder reference is already
 * gone.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class JieLiEqTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public JieLiEqTypeListAdapter.ViewHolder target;

  @UiThread
  public JieLiEqTypeListAdapter$ViewHolder_ViewBinding(JieLiEqTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the eqtype id is missing from the row or is not a TextView.
    target.tvEqType = Utils.findRequiredViewAsType(source, R.id.eqtype, "field 'tvEqType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieLiEqTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEqType = null;
  }
}
