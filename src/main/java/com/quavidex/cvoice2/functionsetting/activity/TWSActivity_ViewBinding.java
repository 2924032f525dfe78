/*
 * Connects TWSActivity's fields and click handlers to the views of its layout, and undoes that in
 * unbind. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the activity. Clickable views also get a debouncing listener: the exchange and back buttons
 * forward to onViewClickedLeft, and the stereo row and both side icons forward to onViewClicked.
 * Each clickable view is kept here as well, so unbind can clear its listener after the activity's
 * fields are nulled.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class TWSActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Activity being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  public TWSActivity target;

  public View exchangeView;

  public View stereoView;

  public View voiceLeftView;

  public View voiceRightView;

  public View backView;

  @UiThread
  public TWSActivity_ViewBinding(TWSActivity target, View source) {
    // The parent binding runs first, before any field of this screen is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the field and the method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.id_exchange, "field 'mImgExchange' and method 'onViewClickedLeft'");
    target.mImgExchange = Utils.castView(view, R.id.id_exchange, "field 'mImgExchange'", ImageView.class);
    exchangeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedLeft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stereo, "field 'mRlStereo' and method 'onViewClicked'");
    target.mRlStereo = Utils.castView(view, R.id.rl_stereo, "field 'mRlStereo'", RelativeLayout.class);
    stereoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.mTvTwsMain = Utils.findRequiredViewAsType(source, R.id.tv_tws_main, "field 'mTvTwsMain'", TextView.class);
    target.mTvTwsAssist = Utils.findRequiredViewAsType(source, R.id.tv_tws_assist, "field 'mTvTwsAssist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_left, "field 'mImgVoiceLeft' and method 'onViewClicked'");
    target.mImgVoiceLeft = Utils.castView(view, R.id.voice_left, "field 'mImgVoiceLeft'", ImageView.class);
    voiceLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_right, "field 'mImgVoiceRight' and method 'onViewClicked'");
    target.mImgVoiceRight = Utils.castView(view, R.id.voice_right, "field 'mImgVoiceRight'", ImageView.class);
    voiceRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvConnectTwsAssistLeft = Utils.findRequiredViewAsType(source, R.id.tv_connect_tws_assist_l, "field 'mTvConnectTwsAssistLeft'", TextView.class);
    // The right assist text is bound to the id tv_connect_tws_assist, which has no side suffix.
    target.mTvConnectTwsAssistRight = Utils.findRequiredViewAsType(source, R.id.tv_connect_tws_assist, "field 'mTvConnectTwsAssistRight'", TextView.class);
    // The back button is kept only for its listener; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClickedLeft'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedLeft(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read once, so its fields can still be cleared after this.target is nulled.
    TWSActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity's view fields are null, so any later access to them throws.
    target.mImgExchange = null;
    target.mRlStereo = null;
    target.mTvTwsMain = null;
    target.mTvTwsAssist = null;
    target.mImgVoiceLeft = null;
    target.mImgVoiceRight = null;
    target.mRlLeft = null;
    target.mRlRight = null;
    target.mTvConnectTwsAssistLeft = null;
    target.mTvConnectTwsAssistRight = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    stereoView.setOnClickListener(null);
    stereoView = null;
    voiceLeftView.setOnClickListener(null);
    voiceLeftView = null;
    voiceRightView.setOnClickListener(null);
    voiceRightView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent unbinds last, after this screen's own views are released.
    super.unbind();
  }
}
