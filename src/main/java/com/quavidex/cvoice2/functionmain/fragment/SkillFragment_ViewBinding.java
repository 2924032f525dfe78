/*
 * Binds SkillFragment's list and two scroll views by id and attaches debounced click listeners.
 * The change_skills button goes to onViewSkillClicked, and music, life and navigation go to
 * onViewClicked. The four clickable views are kept in binder fields so unbind can detach their
 * listeners; unbind also nulls the fragment's view fields and throws if called a second time.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class SkillFragment_ViewBinding implements Unbinder {

    public SkillFragment target;

    @UiThread
    public SkillFragment_ViewBinding(final SkillFragment target, View source) {
        this.target = target;

        target.mRlListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRlListView'", RecyclerView.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        // This id comes from the com.lsp R class, not the app's, but it must still resolve to a
        // NestedScrollView inside source.
        target.mScrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        View view;
        // The page-cycling button uses its own handler, separate from the three group buttons.
        view = Utils.findRequiredView(source, R.id.change_skills, "method 'onViewSkillClicked'");
        changeSkillsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewSkillClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.music, "method 'onViewClicked'");
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.life, "method 'onViewClicked'");
        lifeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.navigation, "method 'onViewClicked'");
        navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SkillFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlListView = null;
        target.mHorizontalScrollView = null;
        target.mScrollView = null;

        // Removing the listeners, which capture target, keeps the views from holding the fragment
        // reachable.
        changeSkillsView.setOnClickListener(null);
        changeSkillsView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        lifeView.setOnClickListener(null);
        lifeView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
    }

    /**
     * Set in the constructor and cleared in unbind; the fragment itself never sees them.
     */
    public View changeSkillsView;
    public View musicView;
    public View lifeView;
    public View navigationView;
}
