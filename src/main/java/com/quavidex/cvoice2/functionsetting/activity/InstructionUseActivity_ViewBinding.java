/*
 * Binds the two tip images of InstructionUseActivity and sends back-button clicks to its
 * onViewClicked. The constructor runs after the base title binding. unbind clears the image fields
 * and the listener once, then calls the base unbind; a second call throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class InstructionUseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  public InstructionUseActivity target;

  public View leftButtonView;

  @UiThread
  public InstructionUseActivity_ViewBinding(InstructionUseActivity target, View source) {
    super(target, source);
    this.target = target;
    // The description argument is empty, so a lookup error for these two images names no field.
    target.ivTip1 = Utils.findRequiredViewAsType(source, R.id.iv_tip1, "", ImageView.class);
    target.ivTip2 = Utils.findRequiredViewAsType(source, R.id.iv_tip2, "", ImageView.class);
    View view;
    // The back button has no activity field; it gets only a debounced click handler, kept here so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstructionUseActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTip1 = null;
    target.ivTip2 = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    super.unbind();
  }
}
