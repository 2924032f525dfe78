/*
 * Fills a grid cell holder's four view fields by looking up each id under the source view, and
 * empties them again on unbind. ButterKnife's findRequiredViewAsType throws when a view is absent
 * or has another type, so a layout lacking one of these ids fails when the binding is built rather
 * than later. The constructor must run first, and unbind may run only once.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;

public class SoundScapeRecycleViewAdapter$ViewHolderGrid_ViewBinding implements Unbinder {
  public SoundScapeRecycleViewAdapter.ViewHolderGrid target;

  @UiThread
  public SoundScapeRecycleViewAdapter$ViewHolderGrid_ViewBinding(SoundScapeRecycleViewAdapter.ViewHolderGrid target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", MyImageVIew.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mImgPlayStatus = Utils.findRequiredViewAsType(source, R.id.img_play_status, "field 'mImgPlayStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundScapeRecycleViewAdapter.ViewHolderGrid target = this.target;
    // A second unbind reaches this check because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvItemName = null;
    target.mLinearLayout = null;
    target.mImgPlayStatus = null;
  }
}
