/*
 * Looks up the language label, its checkbox and the enclosing row layout of a
 * LanguageAdapter.ViewHolder by id, and clears all three on unbind. The holder reference is
 * cleared first, so any unbind after the first throws IllegalStateException.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LanguageAdapter.ViewHolder target;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is not of the expected
    // class.
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.mLanguageCheck = Utils.findRequiredViewAsType(source, R.id.cb_language, "field 'mLanguageCheck'", CheckBox.class);
    target.mLlLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'mLlLanguage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLanguage = null;
    target.mLanguageCheck = null;
    target.mLlLanguage = null;
  }
}
