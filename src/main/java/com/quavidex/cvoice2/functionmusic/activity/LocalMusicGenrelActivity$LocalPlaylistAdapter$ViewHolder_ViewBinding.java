/*
 * Binds each playlist row's title, artist, clickable item layout and mView onto
 * LocalPlaylistAdapter's ViewHolder through ButterKnife, and clears those fields on unbind. The
 * row layout item_localmusiclist must hold tv_title, tv_artist, lay_item and view, or creating the
 * holder throws.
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

public class LocalMusicGenrelActivity$LocalPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LocalMusicGenrelActivity.LocalPlaylistAdapter.ViewHolder target;

    @UiThread
    public LocalMusicGenrelActivity$LocalPlaylistAdapter$ViewHolder_ViewBinding(LocalMusicGenrelActivity.LocalPlaylistAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
        target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLayItem'", LinearLayout.class);
        // findRequiredView checks only that the id exists, so mView may be any View type.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicGenrelActivity.LocalPlaylistAdapter.ViewHolder target = this.target;
        // The target is nulled at the end, so any second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvArtist = null;
        target.mLayItem = null;
        target.mView = null;

        this.target = null;
    }
}
