/*
 * Connects the fragment's view fields and retry button to the inflated layout, and disconnects
 * them again. The constructor looks up each required view by id and stores it on the fragment. It
 * also forwards the retry button's debounced click to onViewClicked. unbind clears those fields
 * and the click listener, and it may run only once.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class ChinaRadioItemFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  public ChinaRadioItemFragment target;

  public View refreshView;

  @UiThread
  public ChinaRadioItemFragment_ViewBinding(final ChinaRadioItemFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when an id is missing or has another type, so the layout
    // must hold all four views.
    target.mRvChinaRadio = Utils.findRequiredViewAsType(source, R.id.rv_china_radio, "field 'mRvChinaRadio'", RecyclerView.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);
    target.mLlNoFm = Utils.findRequiredViewAsType(source, R.id.ll_nofm, "field 'mLlNoFm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_network_refresh, "method 'onViewClicked'");
    refreshView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap sends
    // one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaRadioItemFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChinaRadio = null;
    target.mImgLoading = null;
    target.mRlNetError = null;
    target.mLlNoFm = null;

    // Detaching the listener drops its captured reference to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
