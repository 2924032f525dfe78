/*
 * Connects the fragment's spinner, error view and station list to the inflated layout, and hands
 * the retry button's debounced clicks to onViewClicked. unbind reverses this by clearing each
 * field and the click listener, and a second call throws.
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

public class InternationalRadioFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public InternationalRadioFragment target;

  public View refreshView;

  @UiThread
  public InternationalRadioFragment_ViewBinding(final InternationalRadioFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);
    target.mRvInternationalRadio = Utils.findRequiredViewAsType(source, R.id.rv_international_radio, "field 'mRvInternationalRadio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_network_refresh, "method 'onViewClicked'");
    refreshView = view;
    // Debouncing keeps rapid repeat taps from starting several reloads at once.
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
    InternationalRadioFragment target = this.target;
    // target is cleared before the fields, so repeated unbinding fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLoading = null;
    target.mRlNetError = null;
    target.mRvInternationalRadio = null;

    // Removing the listener releases the fragment it captured.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
