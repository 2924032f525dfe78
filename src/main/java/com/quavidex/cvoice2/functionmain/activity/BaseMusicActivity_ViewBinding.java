/*
 * Connects a BaseMusicActivity to its player views. The constructor finds each required view in
 * source by resource id and writes it into the activity's fields. Clicks on the play-status icon,
 * player layout, previous button and next button all go to the activity's single onViewClicked
 * handler through debouncing listeners. Those four clicked views are also kept on this object so
 * that unbind can detach their listeners. unbind works once after construction, and a second call
 * throws.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class BaseMusicActivity_ViewBinding implements Unbinder {
    public BaseMusicActivity target;
    public View playerLayout;
    public View preButton;
    public View nextButton;
    public View imgPlayStatus;

    @UiThread
    public BaseMusicActivity_ViewBinding(final BaseMusicActivity target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is of the wrong class, so the
        // layout must contain every one of these views.
        target.mTvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusicTitle'", TextView.class);
        target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
        target.mImgSmallLoading = Utils.findRequiredViewAsType(source, R.id.img_small_loading, "field 'mImgSmallLoading'", ImageView.class);
        // The play-status view is both a field and a click target, so it is found once as a plain
        // View, kept for unbind, then cast for the activity field.
        imgPlayStatus = Utils.findRequiredView(source, R.id.img_play_status, "field 'mImgPlayStatus' and method 'onViewClicked'");
        target.mImgPlayStatus = Utils.castView(imgPlayStatus, R.id.img_play_status, "field 'mImgPlayStatus'", ImageView.class);
        imgPlayStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", ImageView.class);
        // Player layout, previous and next are bound only for clicks, so the activity gets no
        // fields for them, and onViewClicked receives the clicked view.
        playerLayout = Utils.findRequiredView(source, R.id.ll_player, "method 'onViewClicked'");
        playerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        preButton = Utils.findRequiredView(source, R.id.img_pre, "method 'onViewClicked'");
        preButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        nextButton = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseMusicActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMusicTitle = null;
        target.mTvMusicName = null;
        target.mImgSmallLoading = null;
        target.mImgPlayStatus = null;
        target.mImgAlbum = null;

        // Each listener captures target, so removing it stops the view from keeping the activity
        // reachable.
        imgPlayStatus.setOnClickListener(null);
        imgPlayStatus = null;

        playerLayout.setOnClickListener(null);
        playerLayout = null;
        preButton.setOnClickListener(null);
        preButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
