/*
 * Binds the song list screen by first running the base binding, then finding this screen's list,
 * loading image, error panel and title bar views and putting debouncing click listeners on the
 * back button and the refresh text. unbind undoes this and ends with super.unbind, so the base
 * binding is cleared last.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity_ViewBinding;

/**
 * Adds the song list screen's views on top of the base binding and routes the back and refresh
 * buttons to onViewClicked. PlatformMusicListActivity is bound by this class too.
 */
public class OnLineMusicListActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
    /**
     * Nulled by unbind, so a second call throws.
     */
    public OnLineMusicListActivity target;

    public View btnLeftView;

    public View refreshView;

    @UiThread
    public OnLineMusicListActivity_ViewBinding(final OnLineMusicListActivity target, View source) {
        // super runs first, so the base class's views are bound before this screen's fields are
        // set.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or holds another view class, so every
        // layout bound by this class needs all these ids.
        target.mLvMusic = Utils.findRequiredViewAsType(source, R.id.lv_music, "field 'mLvMusic'", ListView.class);
        target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);
        target.mLayTitleBar = Utils.findRequiredViewAsType(source, R.id.lay_title_bar, "field 'mLayTitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", ImageButton.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_network_refresh, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnLineMusicListActivity target = this.target;
        // A second unbind throws here, before the base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvMusic = null;
        target.mImgLoading = null;
        target.mRlNetError = null;
        target.mLayTitleBar = null;
        target.mTvTitle = null;
        target.mBtnLeft = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;

        // Called last, after this class has cleared its own fields and listeners; leaving it out
        // would keep the base views and listeners set.
        super.unbind();
    }
}
