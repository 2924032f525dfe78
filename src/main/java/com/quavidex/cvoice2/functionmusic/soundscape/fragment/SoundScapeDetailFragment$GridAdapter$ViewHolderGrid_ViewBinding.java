/*
 * Binds one grid cell's views into a ViewHolderGrid. The image, name, clickable container and
 * play-status icon are looked up by id, and clicks on the container reach the holder's onClickView
 * through a debouncing listener. unbind clears those fields and the listener, and throws if it is
 * called twice.
 */
package com.quavidex.cvoice2.functionmusic.soundscape.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;

public class SoundScapeDetailFragment$GridAdapter$ViewHolderGrid_ViewBinding implements Unbinder {
  public SoundScapeDetailFragment.GridAdapter.ViewHolderGrid target;

  public View linearlayoutView;

  @UiThread
  public SoundScapeDetailFragment$GridAdapter$ViewHolderGrid_ViewBinding(
      final SoundScapeDetailFragment.GridAdapter.ViewHolderGrid target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", MyImageVIew.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvName'", TextView.class);
    // The container is both a field and the click target; its view is kept in linearlayoutView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.linearlayout, "field 'linearlayout' and method 'onClickView'");
    target.linearlayout = Utils.castView(view, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    linearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mPlayStatus = Utils.findRequiredViewAsType(source, R.id.img_play_status, "field 'mPlayStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundScapeDetailFragment.GridAdapter.ViewHolderGrid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail the null check above.
    this.target = null;

    target.imageView = null;
    target.mTvName = null;
    target.linearlayout = null;
    target.mPlayStatus = null;

    // Removing the listener keeps a recycled cell view from calling back into the released holder.
    linearlayoutView.setOnClickListener(null);
    linearlayoutView = null;
  }
}
