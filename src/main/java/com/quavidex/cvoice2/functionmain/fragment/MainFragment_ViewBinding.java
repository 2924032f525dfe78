/*
 * Binds MainFragment's views from an inflated layout: the constructor looks each view up by id,
 * casts it and stores it in the fragment's fields, and hooks the add-device and refresh views to
 * onViewClicked. unbind undoes all of this and may run only once, after the constructor.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.GridScrollView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws.
   */
  public MainFragment target;

  /**
   * Kept so unbind can remove the click listeners set on them.
   */
  public View addDeviceView;
  public View refreshView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvElectricity = Utils.findRequiredViewAsType(source, R.id.electricity, "field 'mTvElectricity'", TextView.class);
    target.gvMusics = Utils.findRequiredViewAsType(source, R.id.gv_musics, "field 'gvMusics'", GridScrollView.class);
    View view;
    // The required lookup fails, naming the quoted field, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice' and method 'onViewClicked'");
    target.tvAddDevice = Utils.castView(view, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
    addDeviceView = view;
    // Debounced so a rapid second tap is dropped while the first is handled; both listeners route
    // to the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.layNetworkError = Utils.findRequiredViewAsType(source, R.id.lay_network_error, "field 'layNetworkError'", LinearLayout.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    // The refresh view only needs a click listener, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    refreshView = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.mTvDeviceName = null;
    target.mTvElectricity = null;
    target.gvMusics = null;
    target.tvAddDevice = null;
    target.imgAdd = null;
    target.layNetworkError = null;
    target.mImgLoading = null;

    // Removing the listeners drops their references to the fragment.
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
