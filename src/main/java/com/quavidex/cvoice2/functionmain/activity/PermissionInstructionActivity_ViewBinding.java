/*
 * Connects PermissionInstructionActivity to its layout. It looks up each required view by id,
 * failing with a message naming the field if a view is missing or has the wrong type. Both buttons
 * send their clicks to the activity's onClick, which tells them apart by view id. unbind() clears
 * every reference and listener.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class PermissionInstructionActivity_ViewBinding implements Unbinder {
  public PermissionInstructionActivity target;

  /**
   * The button views are kept here, not on the activity, so unbind() can remove their listeners.
   */
  public View btnAgree;

  public View btnDisagree;

  @UiThread
  public PermissionInstructionActivity_ViewBinding(final PermissionInstructionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvReadAndAgree = Utils.findRequiredViewAsType(source, R.id.tv_readandagree, "field 'mTvReadAndAgree'", TextView.class);
    target.layContact = Utils.findRequiredViewAsType(source, R.id.lay_contact, "field 'layContact'", LinearLayout.class);
    target.layLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'layLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    btnAgree = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another, so a
    // double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree, "method 'onClick'");
    btnDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionInstructionActivity target = this.target;
    // A second unbind() call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReadAndAgree = null;
    target.layContact = null;
    target.layLocation = null;

    btnAgree.setOnClickListener(null);
    btnAgree = null;
    btnDisagree.setOnClickListener(null);
    btnDisagree = null;
  }
}
