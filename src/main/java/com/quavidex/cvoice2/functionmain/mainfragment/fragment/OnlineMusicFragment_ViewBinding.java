/*
 * Binds the online music fragment's banner, page indicator, two grids, loading image,
 * network-error layout and music layout to its fields. It also loads the music_gridview string
 * array into mMusicGridView. Taps on the network refresh button go to the fragment's
 * onViewClicked. unbind clears the bound views and the refresh listener but leaves mMusicGridView
 * set, since it holds strings, not views. A second unbind throws.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.utils.PaniViewPager;
import com.quavidex.cvoice2.functionmain.weight.BannerView;

public class OnlineMusicFragment_ViewBinding implements Unbinder {
  public OnlineMusicFragment target;

  public View viewNetworkRefresh;

  @UiThread
  public OnlineMusicFragment_ViewBinding(final OnlineMusicFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.mBannerView = Utils.findRequiredViewAsType(
            source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mPaniViewPager = Utils.findRequiredViewAsType(
            source, R.id.paniviewpager, "field 'mPaniViewPager'", PaniViewPager.class);
    target.mGvOnlineMusic = Utils.findRequiredViewAsType(
            source, R.id.gv_onlinemusic, "field 'mGvOnlineMusic'", GridView.class);
    target.mGvAiMusic = Utils.findRequiredViewAsType(
            source, R.id.gv_aimusic, "field 'mGvAiMusic'", GridView.class);
    target.mImgLoading = Utils.findRequiredViewAsType(
            source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(
            source, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);
    target.mLayMusic = Utils.findRequiredViewAsType(
            source, R.id.ll_music, "field 'mLayMusic'", LinearLayout.class);
    // The refresh button is kept only here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_network_refresh, "method 'onViewClicked'");
    viewNetworkRefresh = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The array is read from the source view's resources once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMusicGridView = res.getStringArray(R.array.music_gridview);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mPaniViewPager = null;
    target.mGvOnlineMusic = null;
    target.mGvAiMusic = null;
    target.mImgLoading = null;
    target.mRlNetError = null;
    target.mLayMusic = null;

    viewNetworkRefresh.setOnClickListener(null);
    viewNetworkRefresh = null;
  }
}
