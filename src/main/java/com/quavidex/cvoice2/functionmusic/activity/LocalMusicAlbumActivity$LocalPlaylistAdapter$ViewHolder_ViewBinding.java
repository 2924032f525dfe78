/*
 * Fills the title, artist, row container and plain view fields of one song-row holder from its
 * inflated row, and clears them again on unbind. The holder's constructor starts this binding
 * through ButterKnife.bind, so the fields are set before the adapter binds any song to the row.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class LocalMusicAlbumActivity$LocalPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LocalMusicAlbumActivity.LocalPlaylistAdapter.ViewHolder target;

    @UiThread
    public LocalMusicAlbumActivity$LocalPlaylistAdapter$ViewHolder_ViewBinding(LocalMusicAlbumActivity.LocalPlaylistAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
        target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
        // Plain findRequiredView is enough here because the field is typed as View, so no cast
        // check is needed.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicAlbumActivity.LocalPlaylistAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvArtist = null;
        target.layItem = null;
        target.view = null;
    }
}
