/*
 * Connects an EqSoundTypeListAdapter row holder to its single text view: the constructor looks it
 * up by id and assigns it to the holder, and unbind sets it back to null. Binding fails if the
 * view is missing or is not a TextView.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class EqSoundTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EqSoundTypeListAdapter.ViewHolder target;

  @UiThread
  public EqSoundTypeListAdapter$ViewHolder_ViewBinding(EqSoundTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvEqType = Utils.findRequiredViewAsType(source, R.id.eqtype, "field 'mTvEqType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqSoundTypeListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEqType = null;
  }
}
