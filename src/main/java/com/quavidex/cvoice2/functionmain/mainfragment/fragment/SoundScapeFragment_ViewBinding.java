/*
 * Binds the fragment's views and the network-refresh click from a root view, and clears them again
 * on unbind. The constructor looks up the RecyclerView, the loading image and the error layout by
 * id and stores them in the fragment's fields; the Utils lookups fail if a required view is
 * missing. Clicks on the refresh view go through DebouncingOnClickListener to onViewClicked.
 * unbind nulls the fragment fields and the click listener, and a second call throws
 * IllegalStateException because fragment is already null.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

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

public class SoundScapeFragment_ViewBinding implements Unbinder {

    public SoundScapeFragment fragment;
    public View refreshView;

    @UiThread
    public SoundScapeFragment_ViewBinding(SoundScapeFragment fragment, View rootView) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(rootView, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mImgLoading = Utils.findRequiredViewAsType(rootView, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
        fragment.mRlNetError = Utils.findRequiredViewAsType(rootView, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);

        View localAppView = Utils.findRequiredView(rootView, R.id.tv_network_refresh, "method 'onViewClicked'");
        refreshView = localAppView;
        localAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundScapeFragment fr = this.fragment;
        if (fr == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fr.mRecyclerView = null;
            fr.mImgLoading = null;
            fr.mRlNetError = null;
            // Clearing the listener also drops the anonymous listener's reference to the fragment.
            this.refreshView.setOnClickListener(null);
            this.refreshView = null;
        }
    }
}
