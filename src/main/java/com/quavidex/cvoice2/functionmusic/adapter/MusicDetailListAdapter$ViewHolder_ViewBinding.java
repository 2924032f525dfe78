/*
 * Binds the six views of a music detail list row into MusicDetailListAdapter.ViewHolder by
 * resource id. unbind later sets the same six fields to null so the holder drops the views.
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

public class MusicDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the binding is already cleared.
   */
  public MusicDetailListAdapter.ViewHolder target;

  @UiThread
  public MusicDetailListAdapter$ViewHolder_ViewBinding(MusicDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes the lookup throw with the quoted field
    // name in its message.
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.id_position, "field 'mTvPosition'", TextView.class);
    target.mLinBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'mLinBg'", LinearLayout.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'mImgFlash'", ImageView.class);
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSongs'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicDetailListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPosition = null;
    target.mLinBg = null;
    target.mImgFlash = null;
    target.mTvSongs = null;
    target.mTvArtist = null;
    target.mVLine = null;
  }
}
