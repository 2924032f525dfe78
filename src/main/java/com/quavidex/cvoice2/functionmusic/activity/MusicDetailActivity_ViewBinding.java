/*
 * Looks up every view the now-playing screen needs in the source view, stores it in the activity's
 * fields, and puts a debouncing listener on each clickable view that forwards to
 * target.onViewClicked. The clickable views are also kept in this object so unbind can detach
 * their listeners. unbind clears the activity's fields and those listeners and may run only once;
 * after it the activity's view fields are null.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.CircleImageView;
import com.quavidex.cvoice2.functionmain.weight.FingerViewGroup;

/**
 * Binds the views of the now-playing screen and routes the clicks on next, play/pause, previous,
 * playlist, play mode, close and the playlist panel's close targets to onViewClicked.
 */
public class MusicDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is caught.
     */
    public MusicDetailActivity target;
    /**
     * Each view below carries a click listener set in the constructor and is held here so unbind
     * can remove it.
     */
    public View viewMusicNext;
    public View viewPlayStatus;
    public View viewMusicPre;
    public View viewMusicList;
    public View viewMusicMode;
    public View viewUp;
    public View viewClose;
    public View viewPlaylistTransparency;

    @UiThread
    public MusicDetailActivity_ViewBinding(final MusicDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another class, so a layout change shows up at bind time with the field name in the
        // message.
        target.mSwipeOutView = Utils.findRequiredViewAsType(source, R.id.swipe_out, "field 'mSwipeOutView'", FingerViewGroup.class);
        target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", CircleImageView.class);
        target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'mTvSongName'", TextView.class);
        target.mTvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'mTvSinger'", TextView.class);
        target.mImgMusicMode = Utils.findRequiredViewAsType(source, R.id.img_music_mode, "field 'mImgMusicMode'", ImageView.class);
        target.mTvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'mTvCurTime'", TextView.class);
        target.mTvWholeTime = Utils.findRequiredViewAsType(source, R.id.tv_whole_time, "field 'mTvWholeTime'", TextView.class);
        // Both a field and a click target, so it is looked up once and cast separately.
        view = Utils.findRequiredView(source, R.id.img_playstatus, "field 'mImgPlayStatus' and method 'onViewClicked'");
        // castView checks the class on its own, so a wrong type is reported against the field
        // while the lookup message names both field and method.
        target.mImgPlayStatus = Utils.castView(view, R.id.img_playstatus, "field 'mImgPlayStatus'", ImageView.class);
        viewPlayStatus = view;
        // DebouncingOnClickListener lets one click through and ignores others until it re-enables
        // itself on the main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target forwards here with the clicked view v, so the activity can
                // tell them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_music_list, "field 'rlMusicList' and method 'onViewClicked'");
        target.rlMusicList = Utils.castView(view, R.id.rl_music_list, "field 'rlMusicList'", RelativeLayout.class);
        viewMusicList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain lookups: these views get no listener from this binding.
        target.mLlPlaylist = Utils.findRequiredViewAsType(source, R.id.ll_playlist, "field 'mLlPlaylist'", LinearLayout.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.layDisconnectedTip = Utils.findRequiredViewAsType(source, R.id.lay_disconnected_tip, "field 'layDisconnectedTip'", LinearLayout.class);
        target.mSeekCurDuration = Utils.findRequiredViewAsType(source, R.id.sbar_cur_duration, "field 'mSeekCurDuration'", SeekBar.class);
        target.mImgMusicStatusLoading = Utils.findRequiredViewAsType(source, R.id.img_music_status_loading, "field 'mImgMusicStatusLoading'", ImageView.class);
        // These views get no field; they are kept here only so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.rl_msuic_next, "method 'onViewClicked'");
        viewMusicNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_music_pre, "method 'onViewClicked'");
        viewMusicPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_music_mode, "method 'onViewClicked'");
        viewMusicMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_up, "method 'onViewClicked'");
        viewUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The transparent area around the playlist panel is a click target too, so a tap there
        // reaches onViewClicked as well.
        view = Utils.findRequiredView(source, R.id.view_lay_playlist_transparency, "method 'onViewClicked'");
        viewPlaylistTransparency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so this.target can be nulled before the fields are cleared.
        MusicDetailActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its views; code that reads them after unbind
        // gets null.
        target.mSwipeOutView = null;
        target.mImgAlbum = null;
        target.mTvSongName = null;
        target.mTvSinger = null;
        target.mImgMusicMode = null;
        target.mTvCurTime = null;
        target.mTvWholeTime = null;
        target.mImgPlayStatus = null;
        target.rlMusicList = null;
        target.mLlPlaylist = null;
        target.mTvNum = null;
        target.mRecyclerView = null;
        target.layDisconnectedTip = null;
        target.mSeekCurDuration = null;
        target.mImgMusicStatusLoading = null;

        // Each anonymous listener holds target, so removing them breaks the link from the views
        // back to the activity.
        viewMusicNext.setOnClickListener(null);
        viewMusicNext = null;
        viewPlayStatus.setOnClickListener(null);
        viewPlayStatus = null;
        viewMusicPre.setOnClickListener(null);
        viewMusicPre = null;
        viewMusicList.setOnClickListener(null);
        viewMusicList = null;
        viewMusicMode.setOnClickListener(null);
        viewMusicMode = null;
        viewUp.setOnClickListener(null);
        viewUp = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPlaylistTransparency.setOnClickListener(null);
        viewPlaylistTransparency = null;
    }
}
