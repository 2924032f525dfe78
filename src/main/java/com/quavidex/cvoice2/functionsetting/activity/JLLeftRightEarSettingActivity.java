/*
 * Shows which function is set for four earbud key entries, whose labels are named for short-click
 * and two-click on the left and right, and opens a detail screen to change one entry. With the SPP
 * link up, loadAdvInfo's callback turns the device's key settings into KeyBeans, saves them as
 * JSON in preferences, fills keyList and sets the labels on the UI thread. Offline, onCreate uses
 * the saved JSON, or a built-in default of four entries. The four labels and four click areas map
 * to keyList positions 0 to 3 in order, so the order of the device's list decides which label
 * shows which setting. The screen reloads after an SPP-connect event or on return from the detail
 * screen with request code 100.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import app.device.ui.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.device.spp.SppCommandManager;
import app.config.ProductConfigUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.bean.KeyBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;

import java.util.ArrayList;
import java.util.List;

public class JLLeftRightEarSettingActivity extends BaseTitleActivity {

    public TextView tvShortClickLeft;
    public TextView tvShortClickRight;

    public TextView tvSoftTwoClickLeft;
    public TextView tvSoftTwoClickRight;


    /**
     * Null until the first successful response. It is sent to the detail screen as it is.
     */
    public ADVInfoResponse advInfo;
    /**
     * Index order matters, because setKeyLabels and onViewClicked read positions 0 to 3.
     */
    public List<KeyBean> keyList = new ArrayList<>();


    public static void start(Activity context) {
        Intent starter = new Intent(context, JLLeftRightEarSettingActivity.class);
        context.startActivity(starter);
    }

    /**
     * Installs the shared response callback, replacing any earlier one, and with it sends the
     * GetADVInfoCmd query (DeviceSession.setCommandCallback).
     */
    public final void loadAdvInfo() {
        SppCommandManager.getInstance().setCommandCallback(new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                // Only status 0 counts as success. Any other status only logs.
                if (commandBase.getStatus() == 0) {
                    advInfo = ((GetADVInfoCmd) commandBase).getResponse();
                    // buildKeyBeans can return null. Nothing is stored or shown in that case.
                    final List<KeyBean> list = buildKeyBeans(advInfo);
                    if (list == null) {
                        AppUtils.logError("getADVInfo has no key settings");
                        return;
                    }
                    String json = new Gson().toJson(list);
                    // onCreate reads this key back when offline, so the last fetched settings show
                    // without a connection.
                    AppUtils.getPreferences().edit().putString("cvoice2.0share.leftrightear.setting", json).commit();
                    for (KeyBean bean : list) {
                        AppUtils.logInfo("KeyBean bean ==" + bean.toString());
                    }
                    keyList.clear();
                    keyList.addAll(list);
                    // setKeyLabels touches views. runOnUiThread runs it at once when already on
                    // the UI thread, and otherwise posts it there.
                    runOnUiThread(() -> setKeyLabels(list));
                } else {
                    AppUtils.logError("getADVInfo failed");
                }
            }

            @Override
            public void onErrCode(BaseError baseError) {
                AppUtils.logInfo("getADVInfo error: " + baseError.getMessage());
            }
        });
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        if (message.message.equals("_action_sppconnect")) {
            boolean isConnect = SppCommandManager.getInstance().isConnected;
            if (isConnect) {
                loadAdvInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is openKeyDetail's request code. The settings are refetched on return whatever the
        // result code, but only while connected.
        if (requestCode == 100) {
            boolean isConnect = SppCommandManager.getInstance().isConnected;
            if (isConnect) {
                loadAdvInfo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.jieliear_leftlight_setting);
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        boolean connect = SppCommandManager.getInstance().isConnected;
        if (connect) {
            loadAdvInfo();
        } else {
            // The default JSON has four entries: keyId 1 then 2 for actionId 1, and keyId 1 then 2
            // for actionId 2. This matches the order of the four label positions.
            String json = AppUtils.getPreferences().getString("cvoice2.0share.leftrightear.setting",
                    "[{\"action\":\"\u77ed\u6309\u8033\u673a\",\"actionId\":1,\"attrType\":2,\"funcId\":5,\"function\":\"\u64ad\u653e/\u6682\u505c\",\"isHideLine\":false,\"isShowIcon\":true,\"itemType\":0,\"keyId\":1,\"keyName\":\"\u5de6\",\"resId\":2131492957},{\"action\":\"\u77ed\u6309\u8033\u673a\",\"actionId\":1,\"attrType\":2,\"funcId\":5,\"function\":\"\u64ad\u653e/\u6682\u505c\",\"isHideLine\":true,\"isShowIcon\":true,\"itemType\":1,\"keyId\":2,\"keyName\":\"\u53f3\",\"resId\":2131492958},{\"action\":\"\u8f7b\u70b9\u4e24\u4e0b\u8033\u673a\",\"actionId\":2,\"attrType\":2,\"funcId\":6,\"function\":\"\u63a5\u542c\u7535\u8bdd\",\"isHideLine\":false,\"isShowIcon\":true,\"itemType\":0,\"keyId\":1,\"keyName\":\"\u5de6\",\"resId\":2131492957},{\"action\":\"\u8f7b\u70b9\u4e24\u4e0b\u8033\u673a\",\"actionId\":2,\"attrType\":2,\"funcId\":8,\"function\":\"\u56de\u62e8\u7535\u8bdd\",\"isHideLine\":true,\"isShowIcon\":true,\"itemType\":1,\"keyId\":2,\"keyName\":\"\u53f3\",\"resId\":2131492958}]");
            List<KeyBean> temp = new Gson().fromJson(json, new TypeToken<List<KeyBean>>() {
            }.getType());
            keyList.clear();
            // Gson returns null for the JSON text null. keyList then stays empty, and setKeyLabels
            // leaves the labels unchanged because the size is not 4.
            if (temp != null) {
                keyList.addAll(temp);
            }
            runOnUiThread(() -> setKeyLabels(keyList));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jlleft_right_ear_setting;
    }

    /**
     * Returns null when the response or its key list is null. Lookup kinds are 1 for the key name,
     * 2 for the action and 3 for the function. A setting whose action name lookup returns null is
     * skipped, so the result can be shorter than the device's list. Example: four settings with
     * one unknown action give three beans, and setKeyLabels then changes no label.
     */
    public final List<KeyBean> buildKeyBeans(ADVInfoResponse advInfo) {
        if (advInfo == null)
            return null;
        List<ADVInfoResponse.KeySettings> keys = advInfo.getKeySettingsList();
        if (keys == null)
            return null;
        List<KeyBean> keyBeans = new ArrayList<>();
        for (ADVInfoResponse.KeySettings setting : keys) {

            String actionName = ProductConfigUtils.getKeyItemName(JLLeftRightEarSettingActivity.this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 2, setting.getAction());
            if (actionName == null)
                continue;

            KeyBean bean = new KeyBean();
            // Each setter returns the bean, which lets the calls chain.
            bean.setAction(actionName)
                    .setActionId(setting.getAction())
                    .setKeyName(ProductConfigUtils.getKeyItemName(JLLeftRightEarSettingActivity.this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 1, setting.getKeyNum()))
                    .setKeyId(setting.getKeyNum())
                    .setFuncId(setting.getFunction())
                    .setFunction(ProductConfigUtils.getKeyItemName(JLLeftRightEarSettingActivity.this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 3, setting.getFunction()))
                    .setShowIcon(true);
            keyBeans.add(bean);
        }
        return keyBeans;
    }

    public final void setKeyLabels(List<KeyBean> list) {
        // Any size other than 4 leaves all four labels as they were, with no partial update.
        if (list.size() != 4)
            return;
        tvShortClickLeft.setText(list.get(0).getFunction());
        tvShortClickRight.setText(list.get(1).getFunction());
        tvSoftTwoClickLeft.setText(list.get(2).getFunction());
        tvSoftTwoClickRight.setText(list.get(3).getFunction());
    }

    public final void openKeyDetail(KeyBean bean) {
        // Opening the detail screen needs a live connection. Offline, the user only gets a toast.
        boolean isConnect = SppCommandManager.getInstance().isConnected;
        if (!isConnect) {
            AppUtils.showToast(R.string.please_connect_the_device);
            return;
        }
        Intent intent = new Intent(JLLeftRightEarSettingActivity.this, JLDeviceDetailActivity.class);
        intent.putExtra("key_bean", bean);
        intent.putExtra("adv_info", advInfo);
        // For an action "X" and key name "Y", the title is "X-Y".
        String title = bean.getAction() + "-" + bean.getKeyName();
        intent.putExtra("key_activity_title", title);
        intent.putExtra("attrType", bean.getAttrType());
        startActivityForResult(intent, 100);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_shortclick_left:
                // Each size check guards its index. Example: with three entries, tapping
                // ll_softtwoclick_right does nothing.
                if (keyList.size() > 0) {
                    KeyBean bean = keyList.get(0);
                    openKeyDetail(bean);
                }
                break;
            case R.id.ll_shortclick_right:
                if (keyList.size() > 1) {
                    KeyBean bean = keyList.get(1);
                    openKeyDetail(bean);
                }
                break;
            case R.id.ll_softtwoclick_left:
                if (keyList.size() > 2) {
                    KeyBean bean = keyList.get(2);
                    openKeyDetail(bean);
                }
                break;
            case R.id.ll_softtwoclick_right:
                if (keyList.size() > 3) {
                    KeyBean bean = keyList.get(3);
                    openKeyDetail(bean);
                }
                break;
            default:
                break;
        }
    }

}
