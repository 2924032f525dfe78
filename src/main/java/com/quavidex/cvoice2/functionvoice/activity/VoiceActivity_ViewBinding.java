/*
 * Connects VoiceActivity to its inflated layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and sends clicks from seven views to the activity's
 * single onViewClicked handler. It also loads the voice_content string array into mPromptLists.
 * The seven click views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run once after construction; a second call throws.
 */
package com.quavidex.cvoice2.functionvoice.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;
import com.quavidex.cvoice2.functionvoice.widget.VoiceLineView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the bound activity until unbind clears it; a null target means the binding has already
 * been released.
 */
public class VoiceActivity_ViewBinding implements Unbinder {
  public VoiceActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in the activity as
   * mGifImageView.
   */
  public View viewFloat;

  public View viewCallPhone;

  public View viewListenSongs;

  public View viewDegrees;

  public View viewTalkStory;

  public View viewKeyboard;

  public View viewFind;

  /**
   * Runs on the UI thread, and source must be the root that holds every id below. A missing id, or
   * a view of the wrong type, makes the Utils lookup throw with the quoted description, so the
   * layout and these ids must change together.
   */
  @UiThread
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeOutView = Utils.findRequiredViewAsType(source, R.id.swipeOutView, "field 'mSwipeOutView'", SwipeOutView.class);
    target.mVoiceLineView = Utils.findRequiredViewAsType(source, R.id.voice_line_view, "field 'mVoiceLineView'", VoiceLineView.class);
    target.mTvVoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'mTvVoiceStatus'", TextView.class);
    target.mTvPromptOne = Utils.findRequiredViewAsType(source, R.id.tv_prompt1, "field 'mTvPromptOne'", TextView.class);
    target.mTvPromptTwo = Utils.findRequiredViewAsType(source, R.id.tv_prompt2, "field 'mTvPromptTwo'", TextView.class);
    target.mTvPromptThree = Utils.findRequiredViewAsType(source, R.id.tv_prompt3, "field 'mTvPromptThree'", TextView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mLlFirstVoice = Utils.findRequiredViewAsType(source, R.id.ll_first_voice, "field 'mLlFirstVoice'", LinearLayout.class);
    target.mTvResultDate = Utils.findRequiredViewAsType(source, R.id.tv_result_date, "field 'mTvResultDate'", TextView.class);
    target.mTvResultRequest = Utils.findRequiredViewAsType(source, R.id.tv_result_request, "field 'mTvResultRequest'", TextView.class);
    target.mTvResultResponse = Utils.findRequiredViewAsType(source, R.id.tv_result_response, "field 'mTvResultResponse'", TextView.class);
    // The float view is both a field and a click target, so it is found once untyped and then cast
    // to GifImageView under the same id.
    view = Utils.findRequiredView(source, R.id.float_id, "field 'mGifImageView' and method 'onViewClicked'");
    target.mGifImageView = Utils.castView(view, R.id.float_id, "field 'mGifImageView'", GifImageView.class);
    viewFloat = view;
    // The debouncing listener ignores clicks that arrive before its re-enable post has run on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the five after it get no activity field; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listenljlsongs, "method 'onViewClicked'");
    viewListenSongs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_degrees_xiamen, "method 'onViewClicked'");
    viewDegrees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talkstory, "method 'onViewClicked'");
    viewTalkStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard, "method 'onViewClicked'");
    viewKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "method 'onViewClicked'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The prompt strings come from the resources of source's context and are read once, at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPromptLists = res.getStringArray(R.array.voice_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before anything else, so a second unbind hits the
    // null check and throws instead of running again.
    VoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeOutView = null;
    target.mVoiceLineView = null;
    target.mTvVoiceStatus = null;
    target.mTvPromptOne = null;
    target.mTvPromptTwo = null;
    target.mTvPromptThree = null;
    target.mLlVoice = null;
    target.mLlResult = null;
    target.mLlFirstVoice = null;
    target.mTvResultDate = null;
    target.mTvResultRequest = null;
    target.mTvResultResponse = null;
    target.mGifImageView = null;

    // Removing each listener releases the anonymous class that refers to the activity, so these
    // views stop holding it after unbind.
    viewFloat.setOnClickListener(null);
    viewFloat = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewListenSongs.setOnClickListener(null);
    viewListenSongs = null;
    viewDegrees.setOnClickListener(null);
    viewDegrees = null;
    viewTalkStory.setOnClickListener(null);
    viewTalkStory = null;
    viewKeyboard.setOnClickListener(null);
    viewKeyboard = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
  }
}
