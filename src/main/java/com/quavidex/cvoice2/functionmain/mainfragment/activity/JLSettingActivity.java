/*
 * Shows the settings screen for a connected JieLi headset, built from an ADVInfoResponse passed in
 * the launching intent. The static start method registers a command callback that opens the screen
 * once a successful GetADVInfoCmd reply arrives. onCreate stores that reply in advInfo, fills the
 * name, work-mode and microphone labels through refreshDeviceInfo, then turns the reply into the
 * settingItems list that the work-mode and microphone rows read on click. Those rows open a detail
 * screen with request code 102, and onActivityResult registers a fresh AdvInfoCallback on return
 * while the device is still connected.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.settings.AdvInfoCallback;
import app.device.ui.AppUtils;
import app.config.ProductConfigUtils;
import app.device.spp.SppCommandManager;
import app.log.LogStringUtils;
import app.settings.JLSettingExitListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionabout.WebActivity;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;
import com.quavidex.cvoice2.functionsetting.activity.DeviceNameModificationActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLDeviceDetailActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLFlashLightSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLLeftRightEarSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLUpGradeActivity;
import com.quavidex.cvoice2.functionsetting.activity.JieLiEqActivity;
import com.quavidex.cvoice2.functionsetting.activity.ProductInformationActivity;
import com.quavidex.cvoice2.functionsetting.bean.SettingsItem;
import com.quavidex.cvoice2.functionsetting.dialog.VoiceInteractionDialogFragment;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.jl_http.bean.ProductMessage;
import com.jieli.jl_http.bean.ValueBean;
import com.lsp.R;

import floatwindow.quavidex.libfloatingwindow.FloatActionController;

import java.util.ArrayList;
import java.util.List;

public class JLSettingActivity extends BaseActivity {

    @BindView(com.quavidex.alicsmart.R.id.SwipeOutView)
    public SwipeOutView mSwipeOutView;
    @BindView(com.quavidex.alicsmart.R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(com.quavidex.alicsmart.R.id.cb_voice_interaction)
    public CheckBox mCbVoiceInteraction;

    @BindView(com.quavidex.alicsmart.R.id.tv_work_mode)
    public TextView tvWorkMode;
    @BindView(com.quavidex.alicsmart.R.id.tv_microphone)
    public TextView tvMicroPhone;
    @BindView(com.quavidex.alicsmart.R.id.lay_user_guidance)
    public LinearLayout layUserGuidance;
    @BindView(com.quavidex.alicsmart.R.id.line_user_guide)
    public View lineUserGuide;
    /**
     * Reply read from EXTRA_ADV_INFO in onCreate; its vid, uid and pid select the product config
     * for the label lookups, and it is handed on whole to the detail screen.
     */
    public ADVInfoResponse advInfo;
    /**
     * Filled only by buildSettingItems, with at most one work-mode item and one microphone item,
     * each tagged with its attribute type for findItemByType.
     */
    public List<SettingsItem> settingItems = new ArrayList<>();
    /**
     * Counts how many times refreshDeviceInfo has registered an AdvInfoCallback after getting no
     * reply; it stops at 3 and is then reset to 0.
     */
    public int retryCount = 0;
    /**
     * When true, finish skips the slide-to-bottom exit animation.
     */
    public boolean skipExitAnimation;

    @Override
    public int getLayoutId() {
        return com.quavidex.alicsmart.R.layout.activity_jl_setting;
    }

    /**
     * Asks the connected JieLi device for its ADV info and opens the screen with it as
     * EXTRA_ADV_INFO; without an answer only a notice is shown.
     */
    public static void start(final Activity activity) {
        // Only a callback is registered here; the activity is started from inside it, so nothing
        // opens until the command manager delivers a reply.
        SppCommandManager.getInstance().setCommandCallback(new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                // Status 0 means success; the reply is cast to GetADVInfoCmd, so this callback
                // expects the answer to that command, and its response becomes the extra that
                // onCreate reads back.
                if (commandBase.getStatus() == 0) {
                    Intent intent = new Intent(activity, JLSettingActivity.class);
                    intent.putExtra("EXTRA_ADV_INFO", ((GetADVInfoCmd) commandBase).getResponse());
                    activity.startActivity(intent);
                } else {
                    // A non-zero status takes the same path as a transport error, so both cases
                    // log the message and show the "please connect the device" toast.
                    onErrCode(new BaseError(commandBase.getStatus(), "getADVInfo failed"));
                }
            }

            @Override
            public void onErrCode(BaseError baseError) {
                AppUtils.log("getADVInfo error: " + baseError.getMessage());
                AppUtils.showToast(com.quavidex.alicsmart.R.string.please_connect_the_device);
            }
        });
    }

    /**
     * Returns at once for a destroyed activity so no views of a finished screen are touched. A
     * null reply starts a bounded retry: with retryCount at 0, 1 or 2 an AdvInfoCallback is
     * registered and the count rises, so three null calls in a row register three callbacks; the
     * fourth finds 3, resets the count to 0 and registers nothing.
     */
    public final void refreshDeviceInfo(ADVInfoResponse response) {
        // 根据连接状态显示设备名称
        if (destroyed) return;
        // The app name is the fallback label when no JieLi device is connected or the connected
        // device is null.
        String deviceName = currentActivity.getString(R.string.app_name);
        if (SppCommandManager.getInstance().isConnected) {
            BluetoothDevice device = SppCommandManager.getInstance().getBluetoothDevice();
            if (device != null) {
                deviceName = device.getName();
            }
        }
        tvDeviceName.setText(deviceName);
        if (response == null) {
            if (retryCount < 3) {
                SppCommandManager.getInstance().setCommandCallback(new AdvInfoCallback(this));
                retryCount++;
            } else {
                retryCount = 0;
            }
            return;
        }
        int workModel = response.getWorkModel();
        // Starts as the "unknown" string and keeps it when the config has no entry equal to the
        // reported work mode; the product ids come from the advInfo field, not from response.
        String workModeName = getString(com.quavidex.alicsmart.R.string.jieliear_unkown);
        for (ValueBean valueBean : ProductConfigUtils.getModeList(this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), ADVInfoResponse.ATTR_TYPE_WORK_MODEL)) {
            if (valueBean.getValue() == workModel) {
                // The first match wins; a Chinese locale takes the Chinese title, any other locale
                // the English one.
                workModeName = AppUtils.isChineseLocale() ? valueBean.getTitle().getZh() : valueBean.getTitle().getEn();
                break;
            }
        }
        tvWorkMode.setText(workModeName);
        int micChannel = response.getMicChannel();
        String micChannelName = getString(com.quavidex.alicsmart.R.string.jieliear_unkown);
        // Same lookup as the work mode, run over the microphone-channel list.
        for (ValueBean valueBean : ProductConfigUtils.getModeList(this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), ADVInfoResponse.ATTR_TYPE_MIC_CHANNEL)) {
            if (valueBean.getValue() == micChannel) {
                micChannelName = AppUtils.isChineseLocale() ? valueBean.getTitle().getZh() : valueBean.getTitle().getEn();
                break;
            }
        }
        tvMicroPhone.setText(micChannelName);
    }

    /**
     * Rebuilds settingItems from scratch, so a second call replaces entries instead of adding
     * duplicates. An attribute of 0 or less adds no item, which later makes the matching row's
     * click return early. Example: workModel 2 with micChannel 0 gives one work-mode item holding
     * value 2 and the config title for value 2, or a null title when the product, its device, the
     * mode list or a matching value is missing.
     */
    public final void buildSettingItems(ADVInfoResponse response) {
        settingItems.clear();
        if (response.getWorkModel() > 0) {
            String title = getString(com.quavidex.alicsmart.R.string.work_mode);
            ProductMessage currentProduct = ProductConfigUtils.getProductMessage(this, response.getVid(), response.getUid(), response.getPid());
            String currentModeTitle = null;
            if (currentProduct != null && currentProduct.getDevice() != null && currentProduct.getDevice().getWorkModes() != null) {
                for (ValueBean valueBean : currentProduct.getDevice().getWorkModes()) {
                    if (valueBean.getValue() == response.getWorkModel()) {
                        currentModeTitle = ProductConfigUtils.getLocalizedTitle(valueBean);
                        break;
                    }
                }
            }
            SettingsItem settingsItem = new SettingsItem(0, title, currentModeTitle, response.getWorkModel(), true);
            // This type tag is what findItemByType matches when the work-mode row is tapped.
            settingsItem.setType(ADVInfoResponse.ATTR_TYPE_WORK_MODEL);
            settingItems.add(settingsItem);
        }
        if (response.getMicChannel() > 0) {
            String title = getString(com.quavidex.alicsmart.R.string.microphone);
            ProductMessage currentProduct = ProductConfigUtils.getProductMessage(this, response.getVid(), response.getUid(), response.getPid());
            String currentModeTitle = null;
            if (currentProduct != null && currentProduct.getDevice() != null && currentProduct.getDevice().getMicChannels() != null) {
                for (ValueBean micBean : currentProduct.getDevice().getMicChannels()) {
                    if (micBean.getValue() == response.getMicChannel()) {
                        currentModeTitle = ProductConfigUtils.getLocalizedTitle(micBean);
                        break;
                    }
                }
            }
            SettingsItem settingsItem = new SettingsItem(0, title, currentModeTitle, response.getMicChannel(), true);
            // Tagged so the microphone row can find this item.
            settingsItem.setType(ADVInfoResponse.ATTR_TYPE_MIC_CHANNEL);
            settingItems.add(settingsItem);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the caller gave no extra; refreshDeviceInfo then starts the retry path,
        // and buildSettingItems is skipped.
        advInfo = (ADVInfoResponse) getIntent().getSerializableExtra("EXTRA_ADV_INFO");
        // The user-guidance row and its divider are hidden outside a Chinese locale.
        if (!AppUtils.isChineseLocale()) {
            layUserGuidance.setVisibility(View.GONE);
            lineUserGuide.setVisibility(View.GONE);
        }
        // With statusBarApplied set, the swipe view's top margin becomes status bar height plus a
        // fixed dimension, truncated to int: a 72-pixel bar and a 48.0 dimension give 120.
        if (statusBarApplied) {
            float extraTopMargin = getResources().getDimension(com.quavidex.alicsmart.R.dimen.activitymusicdetail_margintop);
            int statusBarHeight = AppUtils.getStatusBarHeight();
            RelativeLayout.LayoutParams swipeLayoutParams = (RelativeLayout.LayoutParams) mSwipeOutView.getLayoutParams();
            swipeLayoutParams.topMargin = (int) (statusBarHeight + extraTopMargin);
        }
        mSwipeOutView.setCallBack(new JLSettingExitListener(this));

        // The voice-interaction check box gets an empty change listener, so toggling it sends
        // nothing from this screen.
        LogStringUtils.resetCheckBoxDrawable(mCbVoiceInteraction);
        mCbVoiceInteraction.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        // Runs before buildSettingItems and also for a null advInfo, which is what starts the
        // retry path.
        refreshDeviceInfo(advInfo);
        if (advInfo != null) {
            buildSettingItems(advInfo);
        }
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        String msg = eventBusMessage.message;
        // A new SPP connection refreshes the name and labels only while a JieLi device is connected.
        if (msg.equals("_action_sppconnect")) {
            if (SppCommandManager.getInstance().isConnected) {
                refreshDeviceInfo(advInfo);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code startDeviceDetail uses, so this runs on return from the
        // work-mode or microphone detail screen, and registers a new AdvInfoCallback only while
        // SPP is still connected.
        if (requestCode == 102) {
            if (SppCommandManager.getInstance().isConnected) {
                SppCommandManager.getInstance().setCommandCallback(new AdvInfoCallback(this));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-to-bottom animation applies to this closing
        // transition; with skipExitAnimation set the default transition is kept.
        if (!skipExitAnimation) {
            overridePendingTransition(0, com.quavidex.alicsmart.R.anim.ani_slide_to_bottom);
        }
    }

    @OnClick({ com.quavidex.alicsmart.R.id.lay_device_name, com.quavidex.alicsmart.R.id.lay_product_information, com.quavidex.alicsmart.R.id.lay_work_mode,
            com.quavidex.alicsmart.R.id.lay_microphone, com.quavidex.alicsmart.R.id.lay_firmware_upgrade, com.quavidex.alicsmart.R.id.ic_voice_prompt,
            com.quavidex.alicsmart.R.id.lay_set_headset, com.quavidex.alicsmart.R.id.lay_eq, com.quavidex.alicsmart.R.id.lay_flash_light
            , com.quavidex.alicsmart.R.id.lay_user_guidance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //设备信息
            case com.quavidex.alicsmart.R.id.lay_product_information:
                ProductInformationActivity.start(JLSettingActivity.this);
                break;
            //设备改名
            case com.quavidex.alicsmart.R.id.lay_device_name:
                DeviceNameModificationActivity.start(this, tvDeviceName.getText().toString());
                break;
            //固件升级
            case com.quavidex.alicsmart.R.id.lay_firmware_upgrade:
                // The floating window service is stopped before the upgrade screen opens.
                FloatActionController.getInstance().stopMonkServer(currentActivity);
                JLUpGradeActivity.launch(this);
                break;
            case com.quavidex.alicsmart.R.id.ic_voice_prompt:
                new VoiceInteractionDialogFragment().show(getSupportFragmentManager(), "");
                break;
            case com.quavidex.alicsmart.R.id.lay_set_headset:
                JLLeftRightEarSettingActivity.start(this);
                break;
            //均衡
            case com.quavidex.alicsmart.R.id.lay_eq:
                JieLiEqActivity.launch(this);
                break;
            case com.quavidex.alicsmart.R.id.lay_work_mode:
                // These rows do nothing until buildSettingItems has added an item for the
                // attribute, for example when advInfo was missing or reported a work mode of 0.
                if (settingItems.size() == 0) return;
                SettingsItem workModeItem = findItemByType(ADVInfoResponse.ATTR_TYPE_WORK_MODEL);
                if (workModeItem == null) return;
                startDeviceDetail(workModeItem, workModeItem.getName());
                break;
            case com.quavidex.alicsmart.R.id.lay_microphone:
                if (settingItems.size() == 0) return;
                SettingsItem micItem = findItemByType(ADVInfoResponse.ATTR_TYPE_MIC_CHANNEL);
                if (micItem == null) return;
                startDeviceDetail(micItem, micItem.getName());
                break;
            case com.quavidex.alicsmart.R.id.lay_flash_light:
                // Without a reply or an LED settings list the row only shows the "is developing"
                // toast, built on the application context.
                if (advInfo == null || advInfo.getLedSettingsList() == null) {
                    final String content = getString(com.quavidex.alicsmart.R.string.is_developing);
                    Toast.makeText(CVoiceApplication.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
                } else {
                    JLFlashLightSettingActivity.start(this);
                }
                break;
            case com.quavidex.alicsmart.R.id.lay_user_guidance:
                WebActivity.start(this, getString(com.quavidex.alicsmart.R.string.user_guidance_title));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first item whose type equals attrType, or null when none matches, which includes
     * an empty list.
     */
    public final SettingsItem findItemByType(int attrType) {
        for (SettingsItem item : settingItems) {
            if (item.getType() == attrType) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sends the item, the whole advInfo, the title and the attribute type to
     * JLDeviceDetailActivity; request code 102 ties the return to onActivityResult.
     */
    public final void startDeviceDetail(SettingsItem currentItem, String title) {
        Intent intent = new Intent(this, JLDeviceDetailActivity.class);
        intent.putExtra("settings_item", currentItem);
        intent.putExtra("adv_info", advInfo);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("attrType", currentItem.getType());
        startActivityForResult(intent, 102);
    }
}
