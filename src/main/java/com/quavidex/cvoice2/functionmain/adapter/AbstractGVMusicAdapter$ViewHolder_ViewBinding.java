/*
 * Fills an AbstractGVMusicAdapter.ViewHolder with its name TextView and image ImageView, looked up
 * by id in the item view. Each lookup fails with a message naming the field if the view is missing
 * or has the wrong type. unbind() clears both fields and refuses to run twice.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class AbstractGVMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AbstractGVMusicAdapter.ViewHolder target;

  @UiThread
  public AbstractGVMusicAdapter$ViewHolder_ViewBinding(AbstractGVMusicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvName'", TextView.class);
    target.mImgContent = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'mImgContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractGVMusicAdapter.ViewHolder target = this.target;
    // The target is cleared first, so any later unbind() call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mImgContent = null;
  }
}
