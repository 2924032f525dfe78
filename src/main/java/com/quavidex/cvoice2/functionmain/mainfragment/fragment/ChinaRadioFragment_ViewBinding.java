/*
 * Connects a ChinaRadioFragment to its layout. The constructor stores seven views in the
 * fragment's fields and attaches listeners to three more, each passing the clicked view to
 * target.onViewClicked, which handles retry, opening the grid and closing it. The three clickable
 * views are kept here only so that unbind can remove their listeners. Each lookup throws
 * IllegalStateException when an id is missing or the view has the wrong class.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.GridScrollView;
import com.quavidex.cvoice2.functionmain.weight.ViewPagerTabs;

public class ChinaRadioFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  public ChinaRadioFragment target;

  /**
   * Kept only so that unbind can detach the listener; these views are not stored in the fragment.
   */
  public View viewNetworkRefresh;

  public View viewLayoutMore;

  public View viewGrapviewUp;

  @UiThread
  public ChinaRadioFragment_ViewBinding(ChinaRadioFragment target, View source) {
    this.target = target;

    View view;
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.ll_neterror, "field 'mRlNetError'", LinearLayout.class);
    target.mViewPagerTabs = Utils.findRequiredViewAsType(source, R.id.PagerTab_tag, "field 'mViewPagerTabs'", ViewPagerTabs.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewPager'", ViewPager.class);
    target.mLlSubtitle = Utils.findRequiredViewAsType(source, R.id.layout_subtitle, "field 'mLlSubtitle'", LinearLayout.class);
    target.mSvTagDetail = Utils.findRequiredViewAsType(source, R.id.layout_tag_detail, "field 'mSvTagDetail'", NestedScrollView.class);
    target.mScrollViewTag = Utils.findRequiredViewAsType(source, R.id.gview_tag, "field 'mScrollViewTag'", GridScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_network_refresh, "method 'onViewClicked'");
    viewNetworkRefresh = view;
    // A click that arrives before an earlier one has been handled on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'onViewClicked'");
    viewLayoutMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grapview_up, "method 'onViewClicked'");
    viewGrapviewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which stopLoading and showNetError check
    // before touching them.
    target.mImgLoading = null;
    target.mRlNetError = null;
    target.mViewPagerTabs = null;
    target.mViewPager = null;
    target.mLlSubtitle = null;
    target.mSvTagDetail = null;
    target.mScrollViewTag = null;

    // Removing each listener drops that listener's reference to the fragment.
    viewNetworkRefresh.setOnClickListener(null);
    viewNetworkRefresh = null;
    viewLayoutMore.setOnClickListener(null);
    viewLayoutMore = null;
    viewGrapviewUp.setOnClickListener(null);
    viewGrapviewUp = null;
  }
}
