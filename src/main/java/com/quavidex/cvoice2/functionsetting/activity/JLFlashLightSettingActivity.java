/*
 * Shows the device's LED settings as a list of scene and effect names and opens a detail screen
 * for one row. When the SPP link is connected, loadAdvInfo's response callback turns the device's
 * LED settings into LedBean rows, saves them as JSON in preferences and hands them to the adapter.
 * When it is not connected, onCreate reads that saved JSON instead, or a built-in default of three
 * entries if nothing was saved. The list reloads after an SPP-connect event bus message, or on
 * return from the detail screen with request code 101. ledList is refilled in place on each load
 * and then passed to the adapter.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import app.device.ui.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.spp.SppCommandManager;
import app.ui.listener.FlashLightClickListener;
import app.config.ProductConfigUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.adapter.BaseRecyclerAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.BaseViewHolder;
import com.quavidex.cvoice2.functionsetting.bean.LedBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;

import java.util.ArrayList;
import java.util.List;

public class JLFlashLightSettingActivity extends BaseTitleActivity {

    /**
     * Set by JLFlashLightSettingActivity_ViewBinding and set back to null by its unbind.
     */
    public RecyclerView rvFlashLight;

    public List<LedBean> ledList = new ArrayList<>();
    public MyFlashLightAdapter adapter;
    /**
     * Null until a successful response arrives. It is passed to the detail screen as it is, so
     * that screen gets null when the list came from preferences.
     */
    public ADVInfoResponse advInfo = null;

    public static void start(Activity context) {
        Intent starter = new Intent(context, JLFlashLightSettingActivity.class);
        context.startActivity(starter);
    }

    /**
     * Installing the response callback also sends GetADVInfoCmd (DeviceSession.setCommandCallback).
     * The callback is shared on the singleton, so it replaces any callback another screen set.
     */
    public final void loadAdvInfo() {
        SppCommandManager.getInstance().setCommandCallback(new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                // Only status 0 counts as success. Any other status only logs, and the list stays
                // as it was.
                if (commandBase.getStatus() == 0) {
                    advInfo = ((GetADVInfoCmd) commandBase).getResponse();
                    List<LedBean> list = buildLedBeans(advInfo);
                    // A null list means the response had no ADV info or no LED settings. The user
                    // sees a toast, and both the saved JSON and the shown list are left untouched.
                    if (list == null) {
                        String resetMsg = getString(R.string.get_flash_setting_fail);
                        Toast.makeText(CVoiceApplication.getInstance().getApplicationContext(), resetMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String json = new Gson().toJson(list);
                    // onCreate reads this key back when the device is offline, so the offline
                    // screen shows the last values fetched. commit() writes synchronously.
                    AppUtils.getPreferences().edit().putString("cvoice2.0share.flashlight.setting", json).commit();
                    for (LedBean bean : list) {
                        AppUtils.logInfo("ledbean bean ==" + bean.toString());
                    }
                    // Clearing and refilling keeps the same list object that the adapter was
                    // given.
                    ledList.clear();
                    ledList.addAll(list);
                    adapter.setData(ledList);
                } else {
                    AppUtils.logError("getADVInfo failed");
                }
            }

            @Override
            public void onErrCode(BaseError baseError) {
                AppUtils.logError("getADVInfo error: " + baseError.getMessage());
            }
        });
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        // equals is called on message.message, so that field must not be null.
        if (message.message.equals("_action_sppconnect")) {
            // A message with any other text is ignored.
            boolean isConnect = SppCommandManager.getInstance().isConnected;
            if (isConnect) {
                loadAdvInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code startDeviceDetail uses. Returning from the detail screen
        // refetches the settings whatever the result code, but only while still connected.
        if (requestCode == 101) {
            boolean isConnect = SppCommandManager.getInstance().isConnected;
            if (isConnect) {
                loadAdvInfo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.flash_light_setting);
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFlashLight.setHasFixedSize(true);
        rvFlashLight.setLayoutManager(linearLayoutManager);
        // The adapter must exist before loadAdvInfo runs, because the response handler calls
        // adapter.setData.
        adapter = new MyFlashLightAdapter(this);
        rvFlashLight.setAdapter(adapter);
        boolean connect = SppCommandManager.getInstance().isConnected;
        if (connect) {
            loadAdvInfo();
        } else {
            // The default JSON holds three entries with sceneId 1 to 3 and attrType 3. It is used
            // only when nothing has been saved under this key.
            String json = AppUtils.getPreferences().getString("cvoice2.0share.flashlight.setting",
                    "[{\"attrType\":3,\"effect\":\"\u7ea2\u84dd\u4ea4\u66ff\u6162\u95ea\",\"effectId\":6,\"scene\":\"\u672a\u914d\u5bf9\",\"sceneId\":1},{\"attrType\":3,\"effect\":\"\u7ea2\u706f\u547c\u5438\",\"effectId\":3,\"scene\":\"\u672a\u8fde\u63a5\",\"sceneId\":2},{\"attrType\":3,\"effect\":\"\u84dd\u706f\u5e38\u4eae\",\"effectId\":2,\"scene\":\"\u5df2\u8fde\u63a5\",\"sceneId\":3}]");
            // The TypeToken carries the generic List<LedBean> type to Gson, which a plain class
            // literal cannot do.
            List<LedBean> temp = new Gson().fromJson(json, new TypeToken<List<LedBean>>() {
            }.getType());
            ledList.clear();
            ledList.addAll(temp);
            adapter.setData(ledList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jlflash_light_setting;
    }

    /**
     * Returns null when the response or its LED list is null, and otherwise one LedBean per
     * setting, in the device's order. Names come from ProductConfigUtils keyed by vid, uid and
     * pid, with kind 1 for the scene and kind 2 for the effect. Example: two settings give two
     * beans, and an empty settings list gives an empty list rather than null, so the handler saves
     * "[]" and shows no rows.
     */
    public final List<LedBean> buildLedBeans(ADVInfoResponse advInfo) {
        if (advInfo == null)
            return null;
        List<ADVInfoResponse.LedSettings> fromAdvLedSetting = advInfo.getLedSettingsList();
        if (fromAdvLedSetting == null)
            return null;
        List<LedBean> ledBeans = new ArrayList<>();
        for (ADVInfoResponse.LedSettings setting : fromAdvLedSetting) {
            String sceneName = ProductConfigUtils.getLedItemName(JLFlashLightSettingActivity.this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 1, setting.getScene());
            String effectName = ProductConfigUtils.getLedItemName(JLFlashLightSettingActivity.this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 2, setting.getEffect());
            LedBean bean = new LedBean(setting.getScene(), sceneName, setting.getEffect(), effectName);
            ledBeans.add(bean);
        }
        return ledBeans;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Request code 101 ties the result back to onActivityResult. Both bean and advInfo go into the
     * Intent as object extras.
     */
    public final void startDeviceDetail(LedBean bean, String title) {
        Intent intent = new Intent(JLFlashLightSettingActivity.this, JLDeviceDetailActivity.class);
        intent.putExtra("led_bean", bean);
        intent.putExtra("adv_info", advInfo);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("attrType", bean.getAttrType());
        startActivityForResult(intent, 101);
    }

    /**
     * Lists LedBean rows from the base adapter's data, with the scene name in tvName and the
     * effect name in tvContent.
     */
    public class MyFlashLightAdapter extends BaseRecyclerAdapter {
        public final JLFlashLightSettingActivity activity = JLFlashLightSettingActivity.this;

        public MyFlashLightAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindItem(BaseViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(((LedBean) data.get(position)).getScene());
            viewHolder.tvContent.setText(((LedBean) data.get(position)).getEffect());
            // Each bind attaches a new listener carrying this row's position, which replaces the
            // one from an earlier bind of a recycled view.
            viewHolder.layItem.setOnClickListener(new FlashLightClickListener(this, position));
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_jieliflashlightsetting_item;
        }

        /**
         * The three fields are filled by the ViewHolder_ViewBinding lookups.
         */
        public class ViewHolder extends BaseViewHolder {
            public LinearLayout layItem;
            public TextView tvName;
            public TextView tvContent;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
