/*
 * Looks up the title, container, image and plain view of one album row inside the inflated row
 * view and stores them in the matching fields of the given holder. unbind later sets those fields
 * back to null. The holder's constructor starts this binding through ButterKnife.bind, so the
 * fields are filled before any onBindViewHolder call.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;

public class LocalMusicAlbumActivity$LocalNameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LocalMusicAlbumActivity.LocalNameListAdapter.ViewHolder target;

    @UiThread
    public LocalMusicAlbumActivity$LocalNameListAdapter$ViewHolder_ViewBinding(LocalMusicAlbumActivity.LocalNameListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view there has
        // another type, so the layout and the field types must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", RelativeLayout.class);
        target.mImg_track = Utils.findRequiredViewAsType(source, R.id.img_track, "field 'mImg_track'", MyImageVIew.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicAlbumActivity.LocalNameListAdapter.ViewHolder target = this.target;
        // A binding can be cleared only once: the first call drops the reference, and a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.layItem = null;
        target.mImg_track = null;
        target.view1 = null;
    }
}
