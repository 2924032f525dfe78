/*
 * Fills the icon, title and artist fields of a LocalPlaylistAdapter.ViewHolder from ids in the row
 * view, and sets them back to null in unbind, which may run only once.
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

public class LocalPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public LocalPlaylistAdapter.ViewHolder target;

  @UiThread
  public LocalPlaylistAdapter$ViewHolder_ViewBinding(LocalPlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field named mImgIcon is bound to img_playing, and mTvSongs is bound to tv_title.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_playing, "field 'mImgIcon'", ImageView.class);
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSongs'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPlaylistAdapter.ViewHolder target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvSongs = null;
    target.mTvArtist = null;
  }
}
