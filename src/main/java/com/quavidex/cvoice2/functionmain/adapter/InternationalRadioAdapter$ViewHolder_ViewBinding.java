/*
 * Fills the ten view fields of an InternationalRadioAdapter.ViewHolder by looking up each id
 * inside the given row view, and clears them again in unbind. The constructor must run before the
 * holder's fields are used. unbind may be called only once per binding.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;

public class InternationalRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  public InternationalRadioAdapter.ViewHolder target;

  @UiThread
  public InternationalRadioAdapter$ViewHolder_ViewBinding(InternationalRadioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view tree by id. The quoted text only names the field in the
    // error ButterKnife raises when the id is missing or the view has another type.
    target.mTvRadioName = Utils.findRequiredViewAsType(source, R.id.tv_radio_name, "field 'mTvRadioName'", TextView.class);
    target.mTvRadioType = Utils.findRequiredViewAsType(source, R.id.tv_radio_type, "field 'mTvRadioType'", TextView.class);
    // The view with id img_album must be a MyImageVIew for this cast to succeed, because the
    // adapter calls setDrawRect on it.
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", MyImageVIew.class);
    // view_line and view_bottom_line are kept as plain View because the adapter only changes their
    // visibility.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLayItem'", LinearLayout.class);
    target.mLlPlayer = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'mLlPlayer'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mRlBottomLoading = Utils.findRequiredViewAsType(source, R.id.rl_bottom_loading, "field 'mRlBottomLoading'", RelativeLayout.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternationalRadioAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the row views.
    target.mTvRadioName = null;
    target.mTvRadioType = null;
    target.mImgAlbum = null;
    target.mViewLine = null;
    target.mViewBottomLine = null;
    target.mLayItem = null;
    target.mLlPlayer = null;
    target.mRlBottom = null;
    target.mRlBottomLoading = null;
    target.mImgLoading = null;
  }
}
