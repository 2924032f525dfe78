/*
 * Fills a ChinaRadioItemAdapter.ViewHolder with the title, album image, separator lines, click
 * area, player block, bottom areas and loading image, each found by id in the row view. A missing
 * view, or one of the wrong type, fails with a message naming the field. unbind() clears all nine
 * fields and throws if called twice.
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

public class ChinaRadioItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChinaRadioItemAdapter.ViewHolder target;

  @UiThread
  public ChinaRadioItemAdapter$ViewHolder_ViewBinding(ChinaRadioItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvRadioName = Utils.findRequiredViewAsType(source, R.id.tv_radio_name, "field 'mTvRadioName'", TextView.class);
    // The album image must be a MyImageVIew, since the adapter calls setDrawRect on it.
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", MyImageVIew.class);
    // The two lines are fetched as plain Views, with no type check, because only their visibility
    // is changed.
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
    ChinaRadioItemAdapter.ViewHolder target = this.target;
    // A repeat unbind() finds target null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRadioName = null;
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
