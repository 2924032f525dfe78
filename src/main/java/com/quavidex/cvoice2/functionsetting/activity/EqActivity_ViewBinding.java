/*
 * Binds the views of the equalizer screen's layout into the fields of an EqActivity and sends
 * clicks on the reset text and the title's back button to its onViewClicked. It also loads the
 * eq_text string array into mEQ. The constructor first lets the base title binding do its part,
 * then looks up each view by id; a required lookup fails if the layout lacks that id. It keeps the
 * clickable views in its own fields so that unbind can detach their listeners. unbind clears
 * everything once and then calls the base unbind; a second call throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;
import com.quavidex.cvoice2.functionmain.weight.LineView;

public class EqActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  public EqActivity target;

  public View resetView;

  public View leftButtonView;

  @UiThread
  public EqActivity_ViewBinding(EqActivity target, View source) {
    // The base binding runs first, so the title views it sets up exist before this screen's views
    // are bound.
    super(target, source);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mModeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mode_recycler_view, "field 'mModeRecyclerView'", RecyclerView.class);
    target.mEqLineView = Utils.findRequiredViewAsType(source, R.id.EqLineView, "field 'mEqLineView'", LineView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_eq, "field 'mCheckBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.reset, "field 'mTvReset'", TextView.class);
    // Kept here, not only in the activity field, so unbind can remove the listener after the
    // activity field is cleared.
    resetView = view;
    // The debouncing listener lets rapid repeat taps reach onViewClicked once instead of once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVCover = Utils.findRequiredView(source, R.id.cover, "field 'mVCover'");
    // The back button gets only a click handler and no activity field, so only this binding holds
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Context context = source.getContext();
    // mEQ is filled while binding, so it is ready before the activity's own onCreate code reads
    // it.
    target.mEQ = context.getResources().getStringArray(R.array.eq_text);
  }

  @Override
  public void unbind() {
    EqActivity target = this.target;
    // this.target doubles as the "still bound" flag; it is cleared before any other step so a
    // repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mModeRecyclerView = null;
    target.mEqLineView = null;
    target.mCheckBox = null;
    target.mTvReset = null;
    target.mVCover = null;

    resetView.setOnClickListener(null);
    resetView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    // The base unbind runs last, after this screen's fields and listeners are released.
    super.unbind();
  }
}
