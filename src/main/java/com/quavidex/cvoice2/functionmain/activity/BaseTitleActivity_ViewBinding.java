/*
 * Fills a BaseTitleActivity's title bar, title text and left button fields from views found by id
 * in source, and unbind clears those fields again; no click listeners are set.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
    public BaseTitleActivity target;

    @UiThread
    public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
        this.target = target;

        // Each lookup throws when source lacks the id or the view is not of the given class.
        target.mLayTitleBar = Utils.findRequiredViewAsType(source, R.id.lay_title_bar, "field 'mLayTitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseTitleActivity target = this.target;
        // Clearing target first makes a second unbind call throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayTitleBar = null;
        target.mTvTitle = null;
        target.mBtnLeft = null;
    }
}
