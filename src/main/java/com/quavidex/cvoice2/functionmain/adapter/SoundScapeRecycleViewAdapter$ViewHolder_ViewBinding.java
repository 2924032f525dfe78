/*
 * Attaches a list row holder to its layout by storing the grid, name, more-text and two container
 * views in the holder, and routes taps on the more-text to the holder's onClick. unbind reverses
 * each step and may run only once, since it nulls target and a second call throws.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.GridScrollView;

/**
 * Binds the row views and wires the "more" text to target.onClick. DebouncingOnClickListener drops
 * rapid repeat taps.
 */
public class SoundScapeRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SoundScapeRecycleViewAdapter.ViewHolder target;

  /**
   * Kept apart from target so that unbind can still detach the listener after the holder's own
   * fields are cleared.
   */
  public View tvMoreView;

  @UiThread
  public SoundScapeRecycleViewAdapter$ViewHolder_ViewBinding(final SoundScapeRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridScrollView.class);
    View view;
    // Looked up as a plain View first because the same view is both the mTvMore field and the
    // click source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlSoundScapeContent = Utils.findRequiredViewAsType(source, R.id.rl_soundscape_content, "field 'mRlSoundScapeContent'", RelativeLayout.class);
    target.mRlRlSoundScapeBottom = Utils.findRequiredViewAsType(source, R.id.rl_soundscape_bootom, "field 'mRlRlSoundScapeBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundScapeRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mTvMore = null;
    target.mTvName = null;
    target.mRlSoundScapeContent = null;
    target.mRlRlSoundScapeBottom = null;

    // Removing the listener releases the anonymous class, which holds a reference to the holder.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
