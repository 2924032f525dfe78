/*
 * Binds a name-list row's views onto the fields of LocalNameListAdapter's ViewHolder through
 * ButterKnife. The constructor looks up the title text, the clickable item layout and view1 in the
 * inflated row and stores them on the holder, and unbind clears them again.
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

public class LocalMusicGenrelActivity$LocalNameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LocalMusicGenrelActivity.LocalNameListAdapter.ViewHolder target;

    @UiThread
    public LocalMusicGenrelActivity$LocalNameListAdapter$ViewHolder_ViewBinding(LocalMusicGenrelActivity.LocalNameListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or has another
        // type, so tv_title must stay a TextView and lay_item a LinearLayout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicGenrelActivity.LocalNameListAdapter.ViewHolder target = this.target;
        // The target is nulled at the end, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.layItem = null;
        target.view1 = null;

        this.target = null;
    }
}
