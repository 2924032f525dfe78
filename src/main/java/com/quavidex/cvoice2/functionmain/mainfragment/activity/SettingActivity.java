/*
 * Runs the settings screen for a device reached through SppDeviceManager, with its state read from
 * DeviceStateHolder. onCreate sets the name label and slider listener, asks the device for its
 * volume and shows only the feature rows the holder's flags allow. Event-bus messages then move
 * the volume slider, reload the name and redraw the rows, and taps open the matching sub-screen
 * or, for reset, a confirm dialog that sends a command frame when SPP is connected.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.log.LogStringUtils;
import app.settings.SettingExitListener;
import app.settings.VolumeSeekBarListener;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;
import app.device.spp.DeviceStateHolder;
import app.device.spp.SppDeviceManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionabout.WebActivity;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;
import com.quavidex.cvoice2.functionsetting.activity.AmbientSoundActivity;
import com.quavidex.cvoice2.functionsetting.activity.ColorsActivity;
import com.quavidex.cvoice2.functionsetting.activity.DeviceNameModificationActivity;
import com.quavidex.cvoice2.functionsetting.activity.DeviceNoiseActivity;
import com.quavidex.cvoice2.functionsetting.activity.EqActivity;
import com.quavidex.cvoice2.functionsetting.activity.FmActivity;
import com.quavidex.cvoice2.functionsetting.activity.LanguageSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.ProductInformationActivity;
import com.quavidex.cvoice2.functionsetting.activity.RemoteControlActivity;
import com.quavidex.cvoice2.functionsetting.activity.TWSActivity;
import com.quavidex.cvoice2.functionsetting.activity.UpGradeActivity;
import com.quavidex.cvoice2.functionsetting.dialog.AmbientSoundDialogFragment;
import com.quavidex.cvoice2.functionsetting.dialog.SureCancelDialogFragment;
import com.quavidex.cvoice2.functionsetting.dialog.VoiceInteractionDialogFragment;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.SwipeOutView)
    public SwipeOutView mSwipeOutView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_device_name)
    public TextView mTvDeviceName;
    @BindView(R.id.seek_volume)
    public SeekBar mSeekBarVolume;
    @BindView(R.id.cb_ambient_sound)
    public CheckBox mCbAmbientSound;
    @BindView(R.id.cb_voice_interaction)
    public CheckBox mCbVoiceInteraction;

    @BindView(R.id.ll_device_volume)
    public LinearLayout mLlDeviceVolume;
    @BindView(R.id.ll_noise_reduction)
    public LinearLayout mLlNoiseReduction;
    @BindView(R.id.tv_noise_reduction_type)
    public TextView mTvNoiseReductionType;
    @BindView(R.id.ll_remote_control)
    public LinearLayout mLlRemoteControl;
    @BindView(R.id.ll_tws)
    public LinearLayout mLlTws;
    @BindView(R.id.ll_light)
    public LinearLayout mLlLight;
    @BindView(R.id.ll_fm)
    public LinearLayout mLlFm;
    @BindView(R.id.ll_firmware_upgrade)
    public LinearLayout mLlFirmwareUpgrade;
    @BindView(R.id.ll_ambient_sound)
    public LinearLayout mLlAmbientSound;
    @BindView(R.id.ll_language_settings)
    public LinearLayout mLlLanguageSettings;
    @BindView(R.id.ll_eq)
    public LinearLayout mLlEq;
    @BindView(R.id.line_tws)
    public View lineTws;
    @BindView(R.id.rl_user_guidance)
    public LinearLayout rlUserGuidance;
    @BindView(R.id.line_user_guide)
    public View lineUserGuide;

    /**
     * When true, finish leaves out the slide-to-bottom exit animation.
     */
    public boolean skipExitAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so it replaces this screen's closing transition.
        if (!skipExitAnimation) {
            overridePendingTransition(0, R.anim.ani_slide_to_bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same offset as in JLSettingActivity: status bar height plus a dimension, truncated to
        // int.
        if (statusBarApplied) {
            float extraTopMargin = getResources().getDimension(R.dimen.activitymusicdetail_margintop);
            int statusBarHeight = AppUtils.getStatusBarHeight();
            RelativeLayout.LayoutParams swipeLayoutParams = (RelativeLayout.LayoutParams) mSwipeOutView.getLayoutParams();
            swipeLayoutParams.topMargin = (int) (statusBarHeight + extraTopMargin);
        }
        // Swipe-out gestures and volume drags go to listeners that hold this activity.
        mSwipeOutView.setCallBack(new SettingExitListener(this));
        mSeekBarVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        // Both check boxes get empty change listeners, so toggling them sends nothing to the
        // device from this screen.
        mCbAmbientSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        LogStringUtils.resetCheckBoxDrawable(mCbAmbientSound);
        LogStringUtils.resetCheckBoxDrawable(mCbVoiceInteraction);
        mCbVoiceInteraction.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        // The name comes from the holder's cached state, not from a request, so it shows whatever
        // was stored when the screen opens.
        String deviceName = DeviceStateHolder.getInstance().getDeviceName();
        mTvDeviceName.setText(deviceName);
        // Only a request; the slider is moved solely by the "_action_spp_volume" branch of
        // getEventBus.
        SppDeviceManager.getInstance().requestVolume();
        // Rows start from the flags known now and are redrawn on each supportWorkAction event.
        showFeatureItems();
    }

    /**
     * 显示所有功能项
     */
    public final void showFeatureItems() {
        // Each row shows only when the device reports its feature (FM on either of its two flags).
        DeviceStateHolder holder = DeviceStateHolder.getInstance();
        mLlDeviceVolume.setVisibility(holder.checkIndex(0) ? View.VISIBLE : View.GONE);
        mLlNoiseReduction.setVisibility(holder.checkIndex(4) ? View.VISIBLE : View.GONE);
        mLlRemoteControl.setVisibility(holder.checkIndex(16) ? View.VISIBLE : View.GONE);
        mLlTws.setVisibility(holder.checkIndex(12) ? View.VISIBLE : View.GONE);
        mLlLight.setVisibility(holder.checkIndex(13) ? View.VISIBLE : View.GONE);
        mLlFm.setVisibility(holder.checkIndex(9) || holder.checkIndex(10) ? View.VISIBLE : View.GONE);
        mLlFirmwareUpgrade.setVisibility(holder.checkIndex(11) ? View.VISIBLE : View.GONE);
        mLlAmbientSound.setVisibility(holder.checkIndex(15) ? View.VISIBLE : View.GONE);
        mLlLanguageSettings.setVisibility(holder.checkIndex(8) ? View.VISIBLE : View.GONE);
        mLlEq.setVisibility(holder.checkIndex(3) ? View.VISIBLE : View.GONE);
        // The locale check comes last, after the rows above are set from the flags, so it holds
        // at the start and at each later supportWorkAction refresh.
        if (!AppUtils.isChineseLocale()) {
            mLlTws.setVisibility(View.GONE);
            lineTws.setVisibility(View.GONE);
            mLlLight.setVisibility(View.GONE);
            rlUserGuidance.setVisibility(View.GONE);
            lineUserGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        // The base handler runs first; each message is then tested by its own if rather than an
        // else chain.
        super.getEventBus(eventBusMessage);
        String msg = eventBusMessage.message;
        //音量
        if ("_action_spp_volume".equals(msg)) {
            Object obj = eventBusMessage.value;
            // The event value must be a boxed Byte; masking with 0xFF reads it as unsigned 0 to
            // 255 instead of a negative number.
            int volume = ((byte) obj) & 0xFF;
            // Scales a level out of 16 to percent: 8 gives 50, 16 gives 100, and 5 gives 31 after
            // truncation.
            int progress = (int) (volume * 100.0f / 16.0f);
            mSeekBarVolume.setProgress(progress);
        }
        //修改蓝牙名称回调
        if (SppActions.modifyDeviceNameAction.equals(msg)) {
            String deviceName;
            // After a rename the label is reloaded from the holder.
            deviceName = DeviceStateHolder.getInstance().getDeviceName();
            mTvDeviceName.setText(deviceName);
        }
        //复位
        if (SppActions.resetAction.equals(msg)) {
            // After a reset only the volume is fetched again.
            SppDeviceManager.getInstance().requestVolume();
        }
        //连接成功
        if ("_action_sppconnect".equals(msg) && !destroyed) {
            SppDeviceManager.getInstance().requestVolume();
            String deviceName;
            deviceName = DeviceStateHolder.getInstance().getDeviceName();
            mTvDeviceName.setText(deviceName);
            SppDeviceManager.getInstance().requestVolume();
        }
        if (SppActions.supportWorkAction.equals(msg)) {
            // Reapplies every flag and then the locale rule, so rows can appear or vanish while
            // the screen is open.
            showFeatureItems();
        }
    }

    @OnClick({R.id.rl_name, R.id.rl_noise_reduction, R.id.rl_remote_control, R.id.rl_tws, R.id.rl_user_guidance,
            R.id.rl_light, R.id.rl_firmware_upgrade, R.id.reset, R.id.rl_fm, R.id.rl_ambient_sound, R.id.rl_eq,
            R.id.rl_product_information, R.id.ambient_sound_prompt, R.id.language_prompt, R.id.rl_language_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //噪声消除
            case R.id.rl_noise_reduction:
                DeviceNoiseActivity.start(this);
                break;
            //产品信息
            case R.id.rl_product_information:
                ProductInformationActivity.start(this);
                break;
            //重置
            case R.id.reset:
                final SureCancelDialogFragment fragment = new SureCancelDialogFragment();
                fragment.show(getSupportFragmentManager(), "");
                fragment.setMessageRes(R.string.are_you_reset_the_device);
                fragment.setListener(new SureCancelDialogFragment.SureCancelListener() {
                    @Override
                    public void onConfirm() {
                        // On confirm the reset frame, command 28 with byte 0x01, is sent only
                        // while SPP is connected; otherwise the connect-device dialog is shown and
                        // nothing is sent.
                        if (SppDeviceManager.getInstance().isSppConnected()) {
                            SppDeviceManager.getInstance().protocol.sendCommandFrame(28, (byte) 0x01);
                        } else {
                            SettingActivity.this.showConnectDeviceDialog();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            //固件升级
            case R.id.rl_firmware_upgrade:
                UpGradeActivity.start(this);
                break;
            //均衡
            case R.id.rl_eq:
                EqActivity.start(this);
                break;
            //语言设置
            case R.id.rl_language_settings:
                LanguageSettingActivity.start(this);
                break;
            //名称
            case R.id.rl_name:
                // The rename screen gets the name currently shown in the label.
                DeviceNameModificationActivity.start(this, mTvDeviceName.getText().toString());
                break;
            case R.id.rl_remote_control:
                RemoteControlActivity.start(this);
                break;
            case R.id.rl_tws:
                TWSActivity.start(this);
                break;
            case R.id.rl_light:
                ColorsActivity.start(this);
                break;
            case R.id.rl_fm:
                FmActivity.start(this);
                break;
            case R.id.rl_ambient_sound:
                AmbientSoundActivity.start(this);
                break;
            // The two prompt icons open info dialogs instead of screens; language_prompt reuses
            // the voice-interaction dialog.
            case R.id.ambient_sound_prompt:
                new AmbientSoundDialogFragment().show(getSupportFragmentManager(), "");
                break;
            case R.id.language_prompt:
                new VoiceInteractionDialogFragment().show(getSupportFragmentManager(), "");
                break;
            case R.id.rl_user_guidance:
                WebActivity.start(this, getString(R.string.user_guidance_title));
                break;
            default:
                break;
        }
    }
}
