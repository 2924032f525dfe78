/*
 * Binds the eight views of an online music list row into an
 * AIMusicListAdapter.OnlineMusicListHolder, then clears them again. The constructor looks up each
 * holder field by resource id inside the row view. unbind sets the same fields back to null so the
 * holder stops referencing the views.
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

public class AIMusicListAdapter$OnlineMusicListHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  public AIMusicListAdapter.OnlineMusicListHolder target;

  @UiThread
  public AIMusicListAdapter$OnlineMusicListHolder_ViewBinding(
      AIMusicListAdapter.OnlineMusicListHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the row lacks the id
    // or the view has another class, so the row layout must contain all eight ids.
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.id_position, "field 'mTvPosition'", TextView.class);
    target.mLinBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'mLinBg'", LinearLayout.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'mImgFlash'", ImageView.class);
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSongs'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    // The divider is taken as a plain View, so only its presence is checked, not its class.
    target.mVLine = Utils.findRequiredView(source, R.id.line, "field 'mVLine'");
    target.mRlBottomLoading = Utils.findRequiredViewAsType(source, R.id.rl_bottom_loading, "field 'mRlBottomLoading'", RelativeLayout.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIMusicListAdapter.OnlineMusicListHolder target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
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
