/*
 * Connects the got_it view of VoiceInteractionDialogFragment's layout to its OnClickView through a
 * debounced listener. The view is required, so a missing id throws. unbind detaches that listener
 * and forgets the target, and it throws if called a second time.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class VoiceInteractionDialogFragment_ViewBinding implements Unbinder {
  public VoiceInteractionDialogFragment target;

  public View gotItView;

  @UiThread
  public VoiceInteractionDialogFragment_ViewBinding(
      final VoiceInteractionDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.got_it, "method 'OnClickView'");
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that OnClickView can switch on its id.
        target.OnClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
