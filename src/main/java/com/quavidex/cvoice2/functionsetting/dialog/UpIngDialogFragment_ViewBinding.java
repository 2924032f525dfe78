/*
 * Binds UpIngDialogFragment's views from an inflated layout. Each required id is looked up and
 * cast, and a missing id or a wrong view type makes the lookup throw. The confirm view is also
 * kept in determineView so that unbind can detach its debounced click handler, which forwards to
 * onClickView. unbind clears every bound field and may be called only once; a second call throws.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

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

public class UpIngDialogFragment_ViewBinding implements Unbinder {
  public UpIngDialogFragment target;

  public View determineView;

  @UiThread
  public UpIngDialogFragment_ViewBinding(final UpIngDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mLlUpgradeIng = Utils.findRequiredViewAsType(source, R.id.upgrade_ing, "field 'mLlUpgradeIng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'mTvDetermine' and method 'onClickView'");
    target.mTvDetermine = Utils.castView(view, R.id.tv_determine, "field 'mTvDetermine'", TextView.class);
    determineView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's queue has run
    // again, so a fast double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView();
      }
    });
    target.mLlUpgradeStatus = Utils.findRequiredViewAsType(source, R.id.upgrade_status, "field 'mLlUpgradeStatus'", LinearLayout.class);
    target.mImgFirmwareUpgrade = Utils.findRequiredViewAsType(source, R.id.firmware_upgrade_img, "field 'mImgFirmwareUpgrade'", ImageView.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.loading_ic, "field 'mImgLoading'", ImageView.class);
    target.mTvFirmwareUpgradeStatus = Utils.findRequiredViewAsType(source, R.id.firmware_upgrade_status, "field 'mTvFirmwareUpgradeStatus'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and nulling it first makes a second unbind reach the exception instead of
    // clearing the fields again.
    UpIngDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlUpgradeIng = null;
    target.mTvDetermine = null;
    target.mLlUpgradeStatus = null;
    target.mImgFirmwareUpgrade = null;
    target.mImgLoading = null;
    target.mTvFirmwareUpgradeStatus = null;
    target.tvProgress = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
