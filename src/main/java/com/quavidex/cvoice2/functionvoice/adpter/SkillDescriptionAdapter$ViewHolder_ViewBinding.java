/*
 * Binds a SkillDescriptionAdapter row holder: it fills the holder's message and try fields from
 * the row view and sends clicks on try to the holder's onViewClick. unbind reverses this and may
 * run only once.
 */
package com.quavidex.cvoice2.functionvoice.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lsp.R;

public class SkillDescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SkillDescriptionAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the try view.
   */
  public View viewTry;

  @UiThread
  public SkillDescriptionAdapter$ViewHolder_ViewBinding(final SkillDescriptionAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    // tv_try is taken from com.quavidex.alicsmart.R, while message uses the imported R; both are
    // required lookups and throw if the layout lacks them.
    view = Utils.findRequiredView(source, com.quavidex.alicsmart.R.id.tv_try, "field 'mTvTry' and method 'onViewClick'");
    target.mTvTry = Utils.castView(view, com.quavidex.alicsmart.R.id.tv_try, "field 'mTvTry'", TextView.class);
    viewTry = view;
    // Clicks are debounced, so a quick double tap on try reaches onViewClick only once.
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
    // Clearing target first makes a repeated unbind throw at the null check.
    SkillDescriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mTvTry = null;

    viewTry.setOnClickListener(null);
    viewTry = null;
  }
}
