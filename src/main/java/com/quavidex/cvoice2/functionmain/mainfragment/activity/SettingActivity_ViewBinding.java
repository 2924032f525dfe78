/*
 * Connects a SettingActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores most of them in the activity's fields. It gives sixteen views a
 * click listener that passes the clicked view to target.onViewClicked. Those sixteen views are
 * also kept in this object's own fields so that unbind can later remove their listeners. unbind
 * may run once; afterwards the activity's view fields and the fields here are all null.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public SettingActivity target;

  /**
   * Each View field below holds one clickable view only so that unbind can clear its listener.
   * Each is set in the constructor and nulled in unbind.
   */
  public View viewNoiseReduction;

  public View viewRemoteControl;

  public View viewTws;

  public View viewLight;

  public View viewFm;

  public View viewFirmwareUpgrade;

  public View viewLanguageSettings;

  public View viewAmbientSound;

  public View viewEq;

  public View viewUserGuidance;

  public View viewName;

  public View viewLanguagePrompt;

  public View viewVoiceInteraction;

  public View viewAmbientSoundPrompt;

  public View viewProductInformation;

  public View viewReset;

  /**
   * Must run on the main thread because it touches views. Each Utils.findRequired... call throws
   * IllegalStateException if the id is absent from source, with its description string naming the
   * field or method. The ...AsType and castView variants also throw if the view is of another
   * class, so a layout missing any of these ids fails here rather than at a later use.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so each one is saved into its own field right after lookup,
    // before the next lookup overwrites this variable.
    View view;
    target.mSwipeOutView = Utils.findRequiredViewAsType(source, R.id.SwipeOutView, "field 'mSwipeOutView'", SwipeOutView.class);
    // The title id comes from com.lsp.R, a resource class other than the app's own R; the view is
    // still searched for in the same source view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.lsp.R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvNoiseReductionType = Utils.findRequiredViewAsType(source, R.id.noise_reduction_type, "field 'mTvNoiseReductionType'", TextView.class);
    target.mCbVoiceInteraction = Utils.findRequiredViewAsType(source, R.id.cb_voice_interaction, "field 'mCbVoiceInteraction'", CheckBox.class);
    target.mCbAmbientSound = Utils.findRequiredViewAsType(source, R.id.cb_ambient_sound, "field 'mCbAmbientSound'", CheckBox.class);
    target.mSeekBarVolume = Utils.findRequiredViewAsType(source, R.id.sb_cur_volume, "field 'mSeekBarVolume'", SeekBar.class);
    target.mLlDeviceVolume = Utils.findRequiredViewAsType(source, R.id.rl_device_volume, "field 'mLlDeviceVolume'", LinearLayout.class);
    // A view that is both an activity field and a click target is found once and then cast, so one
    // lookup serves both uses; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_noise_reduction, "field 'mLlNoiseReduction' and method 'onViewClicked'");
    target.mLlNoiseReduction = Utils.castView(view, R.id.rl_noise_reduction, "field 'mLlNoiseReduction'", LinearLayout.class);
    viewNoiseReduction = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap reaches onViewClicked once. Every listener here
    // forwards to the same target.onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remote_control, "field 'mLlRemoteControl' and method 'onViewClicked'");
    target.mLlRemoteControl = Utils.castView(view, R.id.rl_remote_control, "field 'mLlRemoteControl'", LinearLayout.class);
    viewRemoteControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tws, "field 'mLlTws' and method 'onViewClicked'");
    target.mLlTws = Utils.castView(view, R.id.rl_tws, "field 'mLlTws'", LinearLayout.class);
    viewTws = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_light, "field 'mLlLight' and method 'onViewClicked'");
    target.mLlLight = Utils.castView(view, R.id.rl_light, "field 'mLlLight'", LinearLayout.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm, "field 'mLlFm' and method 'onViewClicked'");
    target.mLlFm = Utils.castView(view, R.id.rl_fm, "field 'mLlFm'", LinearLayout.class);
    viewFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_firmware_upgrade, "field 'mLlFirmwareUpgrade' and method 'onViewClicked'");
    target.mLlFirmwareUpgrade = Utils.castView(view, R.id.rl_firmware_upgrade, "field 'mLlFirmwareUpgrade'", LinearLayout.class);
    viewFirmwareUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language_settings, "field 'mLlLanguageSettings' and method 'onViewClicked'");
    target.mLlLanguageSettings = Utils.castView(view, R.id.rl_language_settings, "field 'mLlLanguageSettings'", LinearLayout.class);
    viewLanguageSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ambient_sound, "field 'mLlAmbientSound' and method 'onViewClicked'");
    target.mLlAmbientSound = Utils.castView(view, R.id.rl_ambient_sound, "field 'mLlAmbientSound'", LinearLayout.class);
    viewAmbientSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eq, "field 'mLlEq' and method 'onViewClicked'");
    target.mLlEq = Utils.castView(view, R.id.rl_eq, "field 'mLlEq'", LinearLayout.class);
    viewEq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // lineTws gets no listener, so it has no field in this object and only its activity field is
    // cleared in unbind.
    target.lineTws = Utils.findRequiredView(source, R.id.line_tws, "field 'lineTws'");
    view = Utils.findRequiredView(source, R.id.rl_user_guidance, "field 'rlUserGuidance' and method 'onViewClicked'");
    target.rlUserGuidance = Utils.castView(view, R.id.rl_user_guidance, "field 'rlUserGuidance'", LinearLayout.class);
    viewUserGuidance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lineUserGuide = Utils.findRequiredView(source, R.id.line_user_guide, "field 'lineUserGuide'");
    // From here on the views have no activity field and only a click listener is bound, so each
    // view is kept solely in this object's field.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_prompt, "method 'onViewClicked'");
    viewLanguagePrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_interaction, "method 'onViewClicked'");
    viewVoiceInteraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ambient_sound_prompt, "method 'onViewClicked'");
    viewAmbientSoundPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_information, "method 'onViewClicked'");
    viewProductInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    viewReset = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call hits the guard above and throws.
    this.target = null;

    // Nulls every activity field the constructor set, so the views of this layout are no longer
    // reached through the activity.
    target.mSwipeOutView = null;
    target.mTvTitle = null;
    target.mTvDeviceName = null;
    target.mTvNoiseReductionType = null;
    target.mCbVoiceInteraction = null;
    target.mCbAmbientSound = null;
    target.mSeekBarVolume = null;
    target.mLlDeviceVolume = null;
    target.mLlNoiseReduction = null;
    target.mLlRemoteControl = null;
    target.mLlTws = null;
    target.mLlLight = null;
    target.mLlFm = null;
    target.mLlFirmwareUpgrade = null;
    target.mLlLanguageSettings = null;
    target.mLlAmbientSound = null;
    target.mLlEq = null;
    target.lineTws = null;
    target.rlUserGuidance = null;
    target.lineUserGuide = null;

    // Removing each listener drops that listener's reference to the activity; the order among
    // these views does not matter.
    viewNoiseReduction.setOnClickListener(null);
    viewNoiseReduction = null;
    viewRemoteControl.setOnClickListener(null);
    viewRemoteControl = null;
    viewTws.setOnClickListener(null);
    viewTws = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewFm.setOnClickListener(null);
    viewFm = null;
    viewFirmwareUpgrade.setOnClickListener(null);
    viewFirmwareUpgrade = null;
    viewLanguageSettings.setOnClickListener(null);
    viewLanguageSettings = null;
    viewAmbientSound.setOnClickListener(null);
    viewAmbientSound = null;
    viewEq.setOnClickListener(null);
    viewEq = null;
    viewUserGuidance.setOnClickListener(null);
    viewUserGuidance = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewLanguagePrompt.setOnClickListener(null);
    viewLanguagePrompt = null;
    viewVoiceInteraction.setOnClickListener(null);
    viewVoiceInteraction = null;
    viewAmbientSoundPrompt.setOnClickListener(null);
    viewAmbientSoundPrompt = null;
    viewProductInformation.setOnClickListener(null);
    viewProductInformation = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
