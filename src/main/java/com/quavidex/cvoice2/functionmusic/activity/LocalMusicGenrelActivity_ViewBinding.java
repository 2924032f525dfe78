/*
 * Binds the activity's two RecyclerViews, empty view, title bar, title and back button onto its
 * fields after the base binding has run. It also wires the back button's click to onViewClicked
 * through a DebouncingOnClickListener. unbind clears this class's fields and listener first, then
 * lets the base class unbind.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity_ViewBinding;

public class LocalMusicGenrelActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
    public LocalMusicGenrelActivity target;

    public View btnLeftView;

    @UiThread
    public LocalMusicGenrelActivity_ViewBinding(LocalMusicGenrelActivity target, View source) {
        // The base class binds its own views first, before any of this class's lookups.
        super(target, source);

        this.target = target;

        View view;
        target.mRvPlayList = Utils.findRequiredViewAsType(source, R.id.lv_playlist, "field 'mRvPlayList'", RecyclerView.class);
        target.mRvNameList = Utils.findRequiredViewAsType(source, R.id.lv_namelist, "field 'mRvNameList'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mLayTitleBar = Utils.findRequiredViewAsType(source, R.id.lay_title_bar, "field 'mLayTitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // The back button is looked up once as a plain View, so the same reference can be cast
        // into mBtnLeft and kept in btnLeftView for removing the listener on unbind.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", ImageButton.class);
        btnLeftView = view;
        // DebouncingOnClickListener ignores clicks that follow each other too closely, so a quick
        // double tap on back doesn't run goBack twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        LocalMusicGenrelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is nulled before the fields are cleared, so a second unbind fails at the check
        // above.
        this.target = null;

        target.mRvPlayList = null;
        target.mRvNameList = null;
        target.mLlEmpty = null;
        target.mLayTitleBar = null;
        target.mTvTitle = null;
        target.mBtnLeft = null;

        // Removing the listener stops a late click from calling into the unbound activity.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        // The base class unbinds last, after this class's fields and listener are cleared.
        super.unbind();
    }
}
