/*
 * Binds JLDeviceDetailActivity's list view and sends back-button clicks to its onViewClicked after
 * the base title binding has run. The back button is kept here only so unbind can remove its
 * listener. unbind clears the list field and the listener once, then calls the base unbind;
 * calling it again throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class JLDeviceDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  public JLDeviceDetailActivity target;

  public View backButtonView;

  @UiThread
  public JLDeviceDetailActivity_ViewBinding(JLDeviceDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    // The rv_devicedetail lookup is required and typed as RecyclerView, so the layout must provide
    // that id.
    target.rvDetailDetail = Utils.findRequiredViewAsType(source, R.id.rv_devicedetail, "field 'rvDetailDetail'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JLDeviceDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetailDetail = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
