/*
 * Binds the activity's two lists, the empty view, the title bar, the title and the back button by
 * id, on top of the views the base binding handles. Clicks on the back button go to onViewClicked.
 * unbind nulls these fields and detaches the click listener, then lets the base class clear its
 * own part.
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

public class LocalMusicAlbumActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
    public LocalMusicAlbumActivity target;

    public View view2;

    @UiThread
    public LocalMusicAlbumActivity_ViewBinding(final LocalMusicAlbumActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws when the id is missing or the view has another type, so the
        // activity fields are never left null after construction.
        target.mRvPlayList = Utils.findRequiredViewAsType(source, R.id.lv_playlist, "field 'mRvPlayList'", RecyclerView.class);
        target.mRvNameList = Utils.findRequiredViewAsType(source, R.id.lv_namelist, "field 'mRvNameList'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mLayTitleBar = Utils.findRequiredViewAsType(source, R.id.lay_title_bar, "field 'mLayTitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // The description names both the field and the method, so an error for a missing view
        // mentions both uses.
        View viewbtnLeft = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(viewbtnLeft, R.id.btnLeft, "field 'mBtnLeft'", ImageButton.class);
        // The button is kept here so unbind can remove its listener even after the activity field
        // is cleared.
        view2 = viewbtnLeft;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked.
        viewbtnLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocalMusicAlbumActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPlayList = null;
        target.mRvNameList = null;
        target.mLlEmpty = null;
        target.mLayTitleBar = null;
        target.mTvTitle = null;
        target.mBtnLeft = null;

        view2.setOnClickListener(null);
        view2 = null;

        // The base binding is cleared last, after this class has released its own fields and
        // listener.
        super.unbind();
    }
}
