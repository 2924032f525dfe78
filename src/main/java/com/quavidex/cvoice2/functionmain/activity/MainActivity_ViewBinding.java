/*
 * Binds MainActivity's tab icons, background views and the four tab containers from the inflated
 * view, and sends clicks on each container to MainActivity.onViewClicked. The constructor fills
 * the activity's public fields, and unbind sets them to null, removes the click listeners and then
 * lets the superclass clear its own bindings. A second unbind throws because target is already
 * null.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class MainActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  public MainActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  public View skillTabView;
  public View mainTabView;
  public View musicTabView;
  public View aboutTabView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mImgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'mImgHome'", ImageView.class);
    target.mImgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'mImgMusic'", ImageView.class);
    target.mImgSkill = Utils.findRequiredViewAsType(source, R.id.img_skill, "field 'mImgSkill'", ImageView.class);
    target.mImgAbout = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'mImgAbout'", ImageView.class);
    target.mRlBottomHide = Utils.findRequiredViewAsType(source, R.id.rl_bottom_hide, "field 'mRlBottomHide'", RelativeLayout.class);
    target.mRlSearchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'mRlSearchBg'", RelativeLayout.class);
    View view;
    // rl_tab_skill is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_tab_skill, "field 'mRlTabSkill' and method 'onViewClicked'");
    target.mRlTabSkill = Utils.castView(view, R.id.rl_tab_skill, "field 'mRlTabSkill'", RelativeLayout.class);
    skillTabView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_main, "method 'onViewClicked'");
    mainTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_music, "method 'onViewClicked'");
    musicTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_about, "method 'onViewClicked'");
    aboutTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHome = null;
    target.mImgMusic = null;
    target.mImgSkill = null;
    target.mImgAbout = null;
    target.mRlBottomHide = null;
    target.mRlSearchBg = null;
    target.mRlTabSkill = null;
    target.ivBg = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    skillTabView.setOnClickListener(null);
    skillTabView = null;
    mainTabView.setOnClickListener(null);
    mainTabView = null;
    musicTabView.setOnClickListener(null);
    musicTabView = null;
    aboutTabView.setOnClickListener(null);
    aboutTabView = null;

    super.unbind();
  }
}
