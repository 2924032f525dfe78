/*
 * Binds the six views of a row into TFUsbMusicListAdapter.OnlineMusicListHolder by resource id.
 * unbind sets them to null and marks the binding as cleared.
 */
package com.quavidex.cvoice2.functionmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class TFUsbMusicListAdapter$OnlineMusicListHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which makes any later unbind throw.
   */
  public TFUsbMusicListAdapter.OnlineMusicListHolder target;

  @UiThread
  public TFUsbMusicListAdapter$OnlineMusicListHolder_ViewBinding(
      TFUsbMusicListAdapter.OnlineMusicListHolder target, View source) {
    this.target = target;

    // Every lookup throws with the quoted field name if the row lacks the id or the view has
    // another class.
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.id_position, "field 'mTvPosition'", TextView.class);
    target.mLinBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'mLinBg'", LinearLayout.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'mImgFlash'", ImageView.class);
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSongs'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    // The view with id line is stored in mViewLine here, where the other holders name it mVLine.
    target.mViewLine = Utils.findRequiredView(source, R.id.line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TFUsbMusicListAdapter.OnlineMusicListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPosition = null;
    target.mLinBg = null;
    target.mImgFlash = null;
    target.mTvSongs = null;
    target.mTvArtist = null;
    target.mViewLine = null;
  }
}
