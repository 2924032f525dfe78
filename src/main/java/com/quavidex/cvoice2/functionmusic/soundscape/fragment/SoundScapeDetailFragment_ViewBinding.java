/*
 * Unbinder for SoundScapeDetailFragment. The constructor writes three views straight into the
 * fragment's fields and hooks the network refresh button to the fragment's onViewClicked. It keeps
 * that button so unbind can detach it.
 */
package com.quavidex.cvoice2.functionmusic.soundscape.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

/**
 * Looks up the detail page's grid, error panel and loading image, and wires the refresh button;
 * unbind undoes this exactly once.
 */
public class SoundScapeDetailFragment_ViewBinding implements Unbinder {

    public SoundScapeDetailFragment fragment;
    public View refreshView;

    @UiThread
    public SoundScapeDetailFragment_ViewBinding(SoundScapeDetailFragment fragment, View rootView) {
        this.fragment = fragment;
        // Each lookup throws if the id is missing from rootView or the view has another class; the
        // quoted text names the field in that message.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(rootView, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mRlNetError = Utils.findRequiredViewAsType(rootView, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);
        fragment.mImgLoading = Utils.findRequiredViewAsType(rootView, R.id.img_loading, "field 'mImgLoading'", ImageView.class);

        View view = Utils.findRequiredView(rootView, R.id.tv_network_refresh, "method 'onViewClicked'");
        refreshView = view;
        // Debounced: a click that arrives before the previous one has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundScapeDetailFragment fr = this.fragment;
        // A second unbind throws instead of silently doing nothing.
        if (fr == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing fragment first makes the check above throw on any later call, even if a later
        // line fails.
        this.fragment = null;
        fr.mRecyclerView = null;
        fr.mRlNetError = null;
        fr.mImgLoading = null;
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
