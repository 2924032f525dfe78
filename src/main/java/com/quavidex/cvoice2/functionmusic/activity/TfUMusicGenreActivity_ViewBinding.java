/*
 * Butter Knife binding for TfUMusicGenreActivity. The constructor first lets
 * BaseTitleActivity_ViewBinding bind the title bar. It then writes the disconnected tip into the
 * activity's field and gives the back button and the three key views debouncing click listeners,
 * all of which call target.onViewClicked. The view fields exist only so that unbind can detach
 * those listeners. unbind reverses the constructor in the opposite order: target, tip, listeners,
 * then the superclass part.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

/**
 * Adds the disconnected tip and the speaker keys on top of the title bar binding; the keys and the
 * back button go to onViewClicked.
 */
public class TfUMusicGenreActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public TfUMusicGenreActivity target;
    public View btnLeftView;
    public View preView;
    public View playView;
    public View nextView;

    @UiThread
    public TfUMusicGenreActivity_ViewBinding(final TfUMusicGenreActivity target, View source) {
        // The title bar binding runs first, matching the superclass unbind that runs last below.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted text only names the field in that error.
        target.layDisconnectedTip = Utils.findRequiredViewAsType(source, R.id.lay_disconnected_tip, "field 'layDisconnectedTip'", LinearLayout.class);
        btnLeftView = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so one tap sends one key.
        btnLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        preView = Utils.findRequiredView(source, R.id.tv_tf_pre, "method 'onViewClicked'");
        preView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        playView = Utils.findRequiredView(source, R.id.tv_tf_play, "method 'onViewClicked'");
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.tv_tf_next, "method 'onViewClicked'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TfUMusicGenreActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layDisconnectedTip = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        preView.setOnClickListener(null);
        preView = null;
        playView.setOnClickListener(null);
        playView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
