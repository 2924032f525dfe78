/*
 * Wires a JieLiEqActivity to its layout. The constructor looks up each required view in the source
 * tree and stores it on the activity, then points nine clickable views at the activity's single
 * onViewClicked handler through debouncing listeners. It also loads the jielieq_text string array
 * into the activity. The views that get listeners are also kept in this object's own fields, so
 * unbind can detach them. unbind clears the activity's fields and those references, and it can
 * succeed only once: a second call throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.EqAdjustVolumnView;
import com.quavidex.cvoice2.functionmain.weight.LineJieLiView;

public class JieLiEqActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    public JieLiEqActivity target;

    /**
     * These hold each view that gets a click listener, only so unbind can remove the listener. The
     * six volume step buttons are stored nowhere else.
     */
    public View btnLeftView;
    public View tvRightView;
    public View coverView;
    public View lowVolumnReduceView;
    public View lowVolumnAddView;
    public View mainVolumnReduceView;
    public View mainVolumnAddView;
    public View highVolumnReduceView;
    public View highVolumnAddView;

    /**
     * Must run on the UI thread against an inflated layout. Each findRequired call throws instead
     * of returning null when an id is missing, and the quoted string names the field or method for
     * that error message.
     */
    @UiThread
    public JieLiEqActivity_ViewBinding(final JieLiEqActivity target, View source) {
        this.target = target;

        target.layTitleBar = Utils.findRequiredViewAsType(source, R.id.lay_title_bar, "field 'layTitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // The back button needs both a field and a listener, so it is looked up once as a plain
        // View and then cast for the field.
        View view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");

        target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", ImageButton.class);
        btnLeftView = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the first click has
        // finished dispatching, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Every listener in this binding forwards to the same onViewClicked, which must
                // tell the buttons apart by the id of the view passed in.
                target.onViewClicked(source);
            }
        });
        target.mModeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mode_recycler_view, "field 'mModeRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_Right, "field 'mTvReset' and method 'onViewClicked'");

        target.mTvReset = Utils.castView(view, R.id.tv_Right, "field 'mTvReset'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // The cover is stored as a plain View, so unlike the other field-bound views it needs no
        // cast.
        view = Utils.findRequiredView(source, R.id.cover, "field 'mVCover' and method 'onViewClicked'");

        target.mVCover = view;
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.mEqLineView = Utils.findRequiredViewAsType(source, R.id.EqLineView, "field 'mEqLineView'", LineJieLiView.class);
        target.tvMainVolumnValue = Utils.findRequiredViewAsType(source, R.id.tv_mainvolumn_value, "field 'tvMainVolumnValue'", TextView.class);
        target.tvLowVolumnValue = Utils.findRequiredViewAsType(source, R.id.tv_lowvolumn_value, "field 'tvLowVolumnValue'", TextView.class);
        target.tvHighVolumnValue = Utils.findRequiredViewAsType(source, R.id.tv_highvolumn_value, "field 'tvHighVolumnValue'", TextView.class);

        target.eqAvLowVolumn = Utils.findRequiredViewAsType(source, R.id.eqav_lowvolumn, "field 'eqAvLowVolumn'", EqAdjustVolumnView.class);
        target.eqAvMainVolumn = Utils.findRequiredViewAsType(source, R.id.eqav_mainvolumn, "field 'eqAvMainVolumn'", EqAdjustVolumnView.class);
        target.eqAvHighVolumn = Utils.findRequiredViewAsType(source, R.id.eqav_highvolumn, "field 'eqAvHighVolumn'", EqAdjustVolumnView.class);

        // The six volume step buttons are bound for clicks only. The activity has no fields for
        // them, so their references live only in this binding.
        view = Utils.findRequiredView(source, R.id.tv_lowvolumn_reduce, "method 'onViewClicked'");
        lowVolumnReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lowvolumn_add, "method 'onViewClicked'");
        lowVolumnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mainvolumn_reduce, "method 'onViewClicked'");
        mainVolumnReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mainvolumn_add, "method 'onViewClicked'");
        mainVolumnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_highvolumn_reduce, "method 'onViewClicked'");
        highVolumnReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_highvolumn_add, "method 'onViewClicked'");
        highVolumnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // Loads the EQ label strings from resources at bind time. unbind does not clear this
        // array.
        target.mEQ = source.getContext().getResources().getStringArray(R.array.jielieq_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local so the null check and the clearing below act on one
        // reference.
        JieLiEqActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else marks the binding as spent, so a repeat call fails
        // at the check above instead of touching views that are already null.
        this.target = null;

        target.layTitleBar = null;
        target.mTvTitle = null;
        target.mBtnLeft = null;
        target.mModeRecyclerView = null;
        target.mRecyclerView = null;
        target.mTvReset = null;
        target.mVCover = null;
        target.mEqLineView = null;
        target.tvMainVolumnValue = null;
        target.tvLowVolumnValue = null;
        target.tvHighVolumnValue = null;
        target.eqAvLowVolumn = null;
        target.eqAvMainVolumn = null;
        target.eqAvHighVolumn = null;
        // Each listener is removed before its reference is dropped, so the view stops holding the
        // anonymous listener that captures the activity.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        lowVolumnReduceView.setOnClickListener(null);
        lowVolumnReduceView = null;
        lowVolumnAddView.setOnClickListener(null);
        lowVolumnAddView = null;
        mainVolumnReduceView.setOnClickListener(null);
        mainVolumnReduceView = null;
        mainVolumnAddView.setOnClickListener(null);
        mainVolumnAddView = null;
        highVolumnReduceView.setOnClickListener(null);
        highVolumnReduceView = null;
        highVolumnAddView.setOnClickListener(null);
        highVolumnAddView = null;

    }
}
