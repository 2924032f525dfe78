/*
 * Binds the activity's views and clicks. The constructor looks up each required view by id into
 * the activity's fields and routes clicks on btnLeft and btnRight to onViewClicked through
 * debouncing listeners. unbind undoes all of it. The base binding is set up first in the
 * constructor and torn down last in unbind.
 */
package com.quavidex.cvoice2.functionmusic.soundscape.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity_ViewBinding;
import com.quavidex.cvoice2.functionmain.weight.ViewPagerTabsSoundScape;

public class SoundScapeDetailActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  public SoundScapeDetailActivity target;

  public View btnLeftView;

  public View btnRightView;

  @UiThread
  public SoundScapeDetailActivity_ViewBinding(final SoundScapeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups require the ids to be present in the layout; each lookup is handed the field name,
    // which it uses to report a view that cannot be found.
    target.mViewPagerTabs = Utils.findRequiredViewAsType(source, R.id.PagerTab_tag, "field 'mViewPagerTabs'", ViewPagerTabsSoundScape.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewPager'", ViewPager.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.lay_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvBaseTitle'", TextView.class);
    // btnLeft is both a field and a click target, so its raw view is kept in btnLeftView for
    // unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", ImageButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnRight has no field on the activity; it is looked up only to attach the click handler, and
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SoundScapeDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerTabs = null;
    target.mViewPager = null;
    target.mRlTitleBar = null;
    target.mTvBaseTitle = null;
    target.mBtnLeft = null;

    // Detaching the listeners stops these views from calling into the released activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    super.unbind();
  }
}
