/*
 * Binds JLSettingActivity's views with Butter Knife: the constructor looks up each required view
 * in the source layout, casts it into the activity's public fields and attaches a debouncing click
 * listener that forwards to onViewClicked. Every clickable view is also kept in a field of this
 * binding so unbind can detach its listener, then clear it and the activity's fields. unbind may
 * run once; a second call throws.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;

public class JLSettingActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value marks the bindings as
     * already cleared.
     */
    public JLSettingActivity target;
    /**
     * The ten click targets of onViewClicked, held only so unbind can remove their listeners.
     */
    public View deviceNameView, workModeView, flashLightView, microphoneView, voicePromptView, eqView, productInfoView, firmwareUpgradeView, userGuidanceView, setHeadsetView;

    @UiThread
    public JLSettingActivity_ViewBinding(JLSettingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the layout lacks the id
        // or the view has another type, so a layout change shows at bind time rather than as a
        // later null.
        target.mSwipeOutView = Utils.findRequiredViewAsType(source, R.id.SwipeOutView, "field 'mSwipeOutView'", SwipeOutView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.mCbVoiceInteraction = Utils.findRequiredViewAsType(source, R.id.cb_voice_interaction, "field 'mCbVoiceInteraction'", CheckBox.class);
        target.tvWorkMode = Utils.findRequiredViewAsType(source, R.id.tv_work_mode, "field 'tvWorkMode'", TextView.class);
        target.tvMicroPhone = Utils.findRequiredViewAsType(source, R.id.tv_microphone, "field 'tvMicroPhone'", TextView.class);
        // The user-guidance row is both a bound field and a click target, so it is found once,
        // cast separately and also kept in userGuidanceView.
        View layUserGuidanceView = Utils.findRequiredView(source, R.id.lay_user_guidance, "field 'layUserGuidance' and method 'onViewClicked'");
        target.layUserGuidance = Utils.castView(layUserGuidanceView, R.id.lay_user_guidance, "field 'layUserGuidance'", LinearLayout.class);
        userGuidanceView = layUserGuidanceView;
        // The debouncing listener drops rapid repeat taps, and every listener hands the clicked
        // view to the single switch in onViewClicked.
        layUserGuidanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lineUserGuide = Utils.findRequiredView(source, R.id.line_user_guide, "field 'lineUserGuide'");

        // Click-only views are not stored on the activity; the description string names only the
        // method, for the error message.
        deviceNameView = Utils.findRequiredView(source, R.id.lay_device_name, "method 'onViewClicked'");
        deviceNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        setHeadsetView = Utils.findRequiredView(source, R.id.lay_set_headset, "method 'onViewClicked'");
        setHeadsetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        workModeView = Utils.findRequiredView(source, R.id.lay_work_mode, "method 'onViewClicked'");
        workModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        flashLightView = Utils.findRequiredView(source, R.id.lay_flash_light, "method 'onViewClicked'");
        flashLightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        microphoneView = Utils.findRequiredView(source, R.id.lay_microphone, "method 'onViewClicked'");
        microphoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        voicePromptView = Utils.findRequiredView(source, R.id.ic_voice_prompt, "method 'onViewClicked'");
        voicePromptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        eqView = Utils.findRequiredView(source, R.id.lay_eq, "method 'onViewClicked'");
        eqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        productInfoView = Utils.findRequiredView(source, R.id.lay_product_information, "method 'onViewClicked'");
        productInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        firmwareUpgradeView = Utils.findRequiredView(source, R.id.lay_firmware_upgrade, "method 'onViewClicked'");
        firmwareUpgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        JLSettingActivity target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails at once with
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeOutView = null;
        target.tvDeviceName = null;
        target.mCbVoiceInteraction = null;
        target.tvWorkMode = null;
        target.tvMicroPhone = null;
        target.layUserGuidance = null;
        target.lineUserGuide = null;
        // Each listener is removed before its reference is dropped, so taps after unbind no longer
        // reach the activity.
        userGuidanceView.setOnClickListener(null);
        userGuidanceView = null;
        deviceNameView.setOnClickListener(null);
        deviceNameView = null;
        setHeadsetView.setOnClickListener(null);
        setHeadsetView = null;
        workModeView.setOnClickListener(null);
        workModeView = null;

        flashLightView.setOnClickListener(null);
        flashLightView = null;

        microphoneView.setOnClickListener(null);
        microphoneView = null;
        voicePromptView.setOnClickListener(null);
        voicePromptView = null;

        eqView.setOnClickListener(null);
        eqView = null;

        productInfoView.setOnClickListener(null);
        productInfoView = null;

        firmwareUpgradeView.setOnClickListener(null);
        firmwareUpgradeView = null;
    }
}
