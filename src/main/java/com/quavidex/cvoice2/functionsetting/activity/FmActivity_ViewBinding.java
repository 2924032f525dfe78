/*
 * Binds FmActivity's layout views into its fields and routes clicks on five views to its
 * onViewClicked: the transmit toggle, back, previous, next and user guidance. The constructor lets
 * the base title binding run first, then looks up each required view by id. It keeps every
 * clickable view in a field of its own so that unbind can detach the listeners. unbind works once:
 * it clears the activity's fields, removes the listeners and finally calls the base unbind; a
 * second call throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;
import com.lsp.RulerView;

public class FmActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  public FmActivity target;

  /**
   * The transmit toggle is held here as well as in mTvLaunch, because unbind clears the activity
   * field before it removes this listener.
   */
  public View launchView;

  public View leftButtonView;

  /**
   * The previous, next and guidance buttons have no activity fields; these references exist only
   * so their listeners can be removed.
   */
  public View previousButtonView;

  public View nextButtonView;

  public View guidanceView;

  @UiThread
  public FmActivity_ViewBinding(FmActivity target, View source) {
    super(target, source);
    this.target = target;
    // The FM switch is found under the check_eq id, the same id the equalizer binding uses for its
    // switch.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_eq, "field 'mCheckBox'", CheckBox.class);
    target.mRulerView = Utils.findRequiredViewAsType(source, R.id.rulerview, "field 'mRulerView'", RulerView.class);
    target.mTvShowFm = Utils.findRequiredViewAsType(source, R.id.tv_show_fm, "field 'mTvShowFm'", TextView.class);
    View view;
    // tv_launch is both a bound field and a click source, so one lookup serves both and the view
    // is then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_launch, "field 'mTvLaunch' and method 'onViewClicked'");
    target.mTvLaunch = Utils.castView(view, R.id.tv_launch, "field 'mTvLaunch'", TextView.class);
    launchView = view;
    // Debounced, so a quick double tap flips the transmit toggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cover is bound as a plain View with no click handler; FmActivity only changes its
    // visibility.
    target.mViewCover = Utils.findRequiredView(source, R.id.cover, "field 'mViewCover'");
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm_previous, "method 'onViewClicked'");
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm_next, "method 'onViewClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_guidance, "method 'onViewClicked'");
    guidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FmActivity target = this.target;
    // A null target means unbind already ran; the flag is cleared before anything else is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mRulerView = null;
    target.mTvShowFm = null;
    target.mTvLaunch = null;
    target.mViewCover = null;

    // Removing each listener stops a late click from reaching the activity after it has been
    // released.
    launchView.setOnClickListener(null);
    launchView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    guidanceView.setOnClickListener(null);
    guidanceView = null;

    // The base unbind runs last, after this screen's own bindings are released.
    super.unbind();
  }
}
