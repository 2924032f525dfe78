/*
 * Binds the three views of a JieLiDeviceDetaiAdapter.ViewHolder by looking up their ids in the
 * inflated row view, and clears them again in unbind. Each holder gets its own binding instance.
 * unbind may run only once: the first call drops the holder reference, so a second call throws
 * IllegalStateException.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class JieLiDeviceDetaiAdapter$ViewHolder_ViewBinding implements Unbinder {
  public JieLiDeviceDetaiAdapter.ViewHolder target;

  @UiThread
  public JieLiDeviceDetaiAdapter$ViewHolder_ViewBinding(JieLiDeviceDetaiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.layItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'layItem'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieLiDeviceDetaiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.layItem = null;
    target.ivStatus = null;
    target.tvName = null;
  }
}
