/*
 * Binds the local music fragment's list, empty view and refresh layout to its fields. Taps on the
 * refresh icon go to the fragment's onViewClicked, which reloads the songs. unbind clears those
 * fields and the listener, and it throws if called a second time.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class LocalMusicFragment_ViewBinding implements Unbinder {
  public LocalMusicFragment target;

  public View viewImgRefresh;

  @UiThread
  public LocalMusicFragment_ViewBinding(final LocalMusicFragment target, View source) {
    this.target = target;

    View view;
    target.mLvPlayList = Utils.findRequiredViewAsType(
            source, R.id.play_list, "field 'mLvPlayList'", ListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(
            source, R.id.ll_empty, "field 'mLlEmpty'", FrameLayout.class);
    target.layRefresh = Utils.findRequiredViewAsType(
            source, R.id.lay_refresh, "field 'layRefresh'", LinearLayout.class);
    // The refresh icon has no field in the fragment; its view is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.img_refresh, "method 'onViewClicked'");
    viewImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvPlayList = null;
    target.mLlEmpty = null;
    target.layRefresh = null;

    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
  }
}
