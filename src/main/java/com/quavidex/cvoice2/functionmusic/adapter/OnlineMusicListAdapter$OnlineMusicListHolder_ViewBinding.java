/*
 * Binds the eight views of an online music list row, including the loading strip and its spinner
 * image, into OnlineMusicListAdapter.OnlineMusicListHolder. unbind sets them all back to null.
 */
package com.quavidex.cvoice2.functionmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class OnlineMusicListAdapter$OnlineMusicListHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by the first unbind, so a second unbind throws.
   */
  public OnlineMusicListAdapter.OnlineMusicListHolder target;

  @UiThread
  public OnlineMusicListAdapter$OnlineMusicListHolder_ViewBinding(
      OnlineMusicListAdapter.OnlineMusicListHolder target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the field, if the row lacks the id or holds a view of
    // another class. Every row layout used with this holder must therefore contain all eight ids.
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.id_position, "field 'mTvPosition'", TextView.class);
    target.mLinBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'mLinBg'", LinearLayout.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'mImgFlash'", ImageView.class);
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSongs'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.line, "field 'mVLine'");
    // The loading strip and its image are looked up on every row, because OnlineMusicListAdapter
    // can turn any holder into the loading footer.
    target.mRlBottomLoading = Utils.findRequiredViewAsType(source, R.id.rl_bottom_loading, "field 'mRlBottomLoading'", RelativeLayout.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMusicListAdapter.OnlineMusicListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPosition = null;
    target.mLinBg = null;
    target.mImgFlash = null;
    target.mTvSongs = null;
    target.mTvArtist = null;
    target.mVLine = null;
    target.mRlBottomLoading = null;
    target.mImgLoading = null;
  }
}
