/*
 * Fills the icon, message and try-button fields of a SkillCollectionAdapter.ViewHolder from the
 * row view. It also routes clicks on the try button to the holder's onViewClick. unbind sets the
 * fields to null and removes the click listener. Like the other bindings, it may be called once.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class SkillCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SkillCollectionAdapter.ViewHolder target;

  /**
   * The try button view is kept here so unbind can detach its listener after the holder's field is
   * cleared.
   */
  public View viewTvTry;

  @UiThread
  public SkillCollectionAdapter$ViewHolder_ViewBinding(final SkillCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'mImgIcon'", ImageView.class);
    // The message id comes from the com.lsp R class, not the app's own R.
    target.mTvMessage = Utils.findRequiredViewAsType(source, com.lsp.R.id.message, "field 'mTvMessage'", TextView.class);
    // One lookup serves both the field and the click handler. The castView call below then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_try, "field 'mTvTry' and method 'onViewClick'");
    target.mTvTry = Utils.castView(view, R.id.tv_try, "field 'mTvTry'", TextView.class);
    viewTvTry = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvMessage = null;
    target.mTvTry = null;

    // Detaching the listener drops its captured reference to target.
    viewTvTry.setOnClickListener(null);
    viewTvTry = null;
  }
}
