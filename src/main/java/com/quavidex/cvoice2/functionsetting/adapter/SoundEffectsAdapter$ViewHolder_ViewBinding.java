/*
 * Looks up the icon, effect name and use-toggle views of a SoundEffectsAdapter.ViewHolder by id,
 * and clears them on unbind. A second unbind throws IllegalStateException because the first one
 * already dropped the holder reference.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class SoundEffectsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SoundEffectsAdapter.ViewHolder target;

  @UiThread
  public SoundEffectsAdapter$ViewHolder_ViewBinding(SoundEffectsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the expected
    // class.
    target.mImgSoundEffect = Utils.findRequiredViewAsType(source, R.id.img_sound_effect, "field 'mImgSoundEffect'", ImageView.class);
    target.mTvSoundEffect = Utils.findRequiredViewAsType(source, R.id.tv_sounf_effect, "field 'mTvSoundEffect'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundEffectsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSoundEffect = null;
    target.mTvSoundEffect = null;
    target.mTvUse = null;
  }
}
