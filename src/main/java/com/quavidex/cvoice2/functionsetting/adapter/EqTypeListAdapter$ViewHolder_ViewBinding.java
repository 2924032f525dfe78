/*
 * Connects an EqTypeListAdapter row holder to its row layout, label, mode icon and tick icon by
 * id, and loads the eq_icon typed array from the row view's resources into the holder. unbind
 * nulls the four view fields. Binding fails if any of those views is missing or has another type.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class EqTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EqTypeListAdapter.ViewHolder target;

  @UiThread
  public EqTypeListAdapter$ViewHolder_ViewBinding(EqTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLlItemClick = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLlItemClick'", LinearLayout.class);
    target.mTvEqType = Utils.findRequiredViewAsType(source, R.id.eqtype, "field 'mTvEqType'", TextView.class);
    target.mImgModeIcon = Utils.findRequiredViewAsType(source, R.id.mode_icon, "field 'mImgModeIcon'", ImageView.class);
    target.mImgTickIcon = Utils.findRequiredViewAsType(source, R.id.tick_icon, "field 'mImgTickIcon'", ImageView.class);
    // A fresh typed array is obtained for each holder, and bindItem reads one icon from it per row
    // position.
    target.mEqIcon = source.getContext().getResources().obtainTypedArray(R.array.eq_icon);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqTypeListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlItemClick = null;
    target.mTvEqType = null;
    target.mImgModeIcon = null;
    target.mImgTickIcon = null;
  }
}
