/*
 * Stores the tag text view, found by the tv_title id, in the holder's mTvTag field and clears it
 * on unbind. The view must exist and must be a TextView, and a second unbind throws.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class TagGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TagGridViewAdapter.ViewHolder target;

  @UiThread
  public TagGridViewAdapter$ViewHolder_ViewBinding(TagGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
  }
}
