/*
 * Binds WebMusicActivity's view fields and click handling to a given view hierarchy, and later
 * undoes that binding. The constructor looks up each required view by id, writes it into the
 * activity's public fields, and sends clicks on nine views through DebouncingOnClickListener to
 * the activity's single onClick, which tells them apart by view id. It keeps its own references to
 * those clickable views so unbind can detach their listeners. unbind then clears the target and
 * every bound field, and calling it a second time throws IllegalStateException.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class WebMusicActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also makes it the marker that the bindings are already cleared.
     */
    public WebMusicActivity target;

    /**
     * These references exist so unbind can remove the click listeners; nothing else in the shown
     * code reads them.
     */
    public View playView;
    public View stopView;
    public View backView;
    public View preView;
    public View nextView;
    public View listView;
    public View closeView;
    public View topView;
    public View copyrightDescView;

    @UiThread
    public WebMusicActivity_ViewBinding(final WebMusicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has the
        // wrong type, and the quoted text names the field in that error.
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
        // iv_play is both a field and a click target, so it is found once untyped, cast for the
        // field, and the same View receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread re-enables clicks after the current one, so a fast double tap runs onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onClick'");
        target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layPlayList = Utils.findRequiredViewAsType(source, R.id.lay_playlist, "field 'layPlayList'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'rvPlaylist'", RecyclerView.class);
        target.layCopyright = Utils.findRequiredViewAsType(source, R.id.lay_copyright, "field 'layCopyright'", LinearLayout.class);
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
        target.ivCopyright = Utils.findRequiredViewAsType(source, R.id.iv_copyright, "field 'ivCopyright'", ImageView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pre, "method 'onClick'");
        preView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list, "method 'onClick'");
        listView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_close and view_top fall into the same onClick case, so either one hides the playlist
        // panel.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_top, "method 'onClick'");
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_copyright_desc, "method 'onClick'");
        copyrightDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept so the activity's fields can still be cleared after this.target is
        // nulled.
        WebMusicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so code that uses them must not run
        // after unbind.
        target.layTitle = null;
        target.tvTitle = null;
        target.layRoot = null;
        target.ivPlay = null;
        target.ivStop = null;
        target.layPlayList = null;
        target.tvNum = null;
        target.rvPlaylist = null;
        target.layCopyright = null;
        target.tvCopyright = null;
        target.ivCopyright = null;
        target.tvUrl = null;

        // Removing the listeners drops each view's reference to the anonymous listeners, which
        // hold the activity as target.
        playView.setOnClickListener(null);
        playView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        backView.setOnClickListener(null);
        backView = null;
        preView.setOnClickListener(null);
        preView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        listView.setOnClickListener(null);
        listView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        topView.setOnClickListener(null);
        topView = null;

        copyrightDescView.setOnClickListener(null);
        copyrightDescView = null;
    }
}
