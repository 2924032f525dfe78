/*
 * Lists the values that can be chosen for one device attribute (a key function, an LED effect or
 * another setting, as chosen by attrType) and sends the user's choice to the device. onCreate
 * reads the beans and advInfo from intent extras. It gets the value list from ProductConfigUtils
 * by vid, uid and pid, and builds FunctionBeans that mark the value equal to the current id.
 * functionList holds the same beans the adapter shows, so a tapped position indexes it.
 * sendFunctionPacket packs an LTV packet for the attrType; on success it moves the tick and sets
 * changed, which onStop reports when finishing.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.event.ObjectEvent;
import app.device.spp.SppCommandManager;
import app.config.ProductConfigUtils;
import app.ui.listener.DeviceItemClickListener;
import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.adapter.JieLiDeviceDetaiAdapter;
import com.quavidex.cvoice2.functionsetting.bean.FunctionBean;
import com.quavidex.cvoice2.functionsetting.bean.KeyBean;
import com.quavidex.cvoice2.functionsetting.bean.LedBean;
import com.quavidex.cvoice2.functionsetting.bean.SettingsItem;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.utils.ParseDataUtil;
import com.jieli.jl_http.bean.KeySettingsBean;
import com.jieli.jl_http.bean.LedSettingsBean;
import com.jieli.jl_http.bean.ValueBean;

import java.util.ArrayList;
import java.util.List;

public class JLDeviceDetailActivity extends BaseTitleActivity {

    public RecyclerView rvDetailDetail;

    public KeyBean keyBean;// 按键数据

    public LedBean ledBean;// led 光效数据

    public SettingsItem settingsItem;// settings数据

    /**
     * Read from the "attrType" extra; it is 0 when the extra is missing. It chooses the data
     * source in onCreate and the packet layout in sendFunctionPacket.
     */
    public int attrType;

    /**
     * Its vid, uid and pid are read without a null check once a bean is present, so the "adv_info"
     * extra must accompany any bean.
     */
    public ADVInfoResponse advInfo;

    /**
     * Set only by a confirmed device update; onStop reads it.
     */
    public boolean changed = false;// 数据是否改变

    public JieLiDeviceDetaiAdapter adapter;
    /**
     * Kept in step with the adapter's data, so the position of a tapped item indexes the same bean
     * here.
     */
    public List<FunctionBean> functionList = new ArrayList<>();

    /**
     * A static entry point so an item-click handler holding this activity can send the tapped
     * position.
     */
    public static void handleItemClick(JLDeviceDetailActivity activity, int position) {
        activity.sendFunctionPacket(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        keyBean = intent.getParcelableExtra("key_bean");
        ledBean = intent.getParcelableExtra("led_bean");
        settingsItem = intent.getParcelableExtra("settings_item");
        advInfo = (ADVInfoResponse) intent.getSerializableExtra("adv_info");
        attrType = intent.getIntExtra("attrType", 0);

        String title = intent.getStringExtra("key_activity_title");

        mTvTitle.setText(title);

        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnLeft.setImageResource(R.mipmap.ic_back);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);


        rvDetailDetail.setHasFixedSize(true);
        rvDetailDetail.setLayoutManager(linearLayoutManager);
        // 初始化Adapter和数据
        adapter = new JieLiDeviceDetaiAdapter(this);
        rvDetailDetail.setAdapter(adapter);
        // Item clicks go to a DeviceItemClickListener constructed with this activity.
        adapter.setOnItemClickListener(new DeviceItemClickListener(this));

        List<FunctionBean> dataList = new ArrayList<>();
        List<ValueBean> modeList = null;
        int dataId;
        if (attrType == ADVInfoResponse.ATTR_TYPE_KEY_SETTINGS) {
            // With no bean the list stays empty and onCreate returns early, before any config
            // lookup.
            if (keyBean == null) {
                functionList.addAll(dataList);
                adapter.setData(dataList);

                return;
            }
            dataId = keyBean.getFuncId();
            // A null keySettings leaves modeList null, so the list is shown empty.
            KeySettingsBean keySettings = ProductConfigUtils.getKeySettings(this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid());
            if (keySettings != null) {
                modeList = keySettings.getKeyFunctions();
            }
        } else if (attrType == ADVInfoResponse.ATTR_TYPE_LED_SETTINGS) {
            if (ledBean == null) {
                functionList.addAll(dataList);
                adapter.setData(dataList);
                return;
            }
            dataId = ledBean.getEffectId();
            LedSettingsBean ledSettings = ProductConfigUtils.getLedSettings(this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid());
            if (ledSettings != null) {
                modeList = ledSettings.getEffects();
            }
        } else {
            if (settingsItem == null) {
                functionList.addAll(dataList);
                adapter.setData(dataList);
                return;
            }
            dataId = settingsItem.getValueId();
            modeList = ProductConfigUtils.getModeList(this, advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), attrType);
        }
        if (null != modeList) {
            for (ValueBean valueBean : modeList) {
                // The tick goes on the value equal to the current id. With dataId 3 and values 1,
                // 2 and 3, only the third is ticked; if none match, nothing is ticked.
                boolean isSelect = dataId == valueBean.getValue();
                dataList.add(new FunctionBean(valueBean.getValue(), ProductConfigUtils.getLocalizedTitle(valueBean), isSelect));
            }
        }

        functionList.addAll(dataList);
        adapter.setData(dataList);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnLeft) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jldevice_detail;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.log("isChange==" + changed);
        // The result is set only when the screen is finishing after a confirmed change, and the
        // code sets RESULT_CANCELED in that case.
        if (isFinishing() && changed) {
            setResult(RESULT_CANCELED);
        }
    }

    public final void sendFunctionPacket(int index) {
        // Without a connection only a toast is shown and nothing is sent.
        if (!SppCommandManager.getInstance().isConnected) {
            AppUtils.showToast(R.string.please_connect_the_device);
            return;
        }
        // index must be a valid position in functionList; get throws otherwise.
        FunctionBean functionBean = functionList.get(index);
        byte[] data = null;
        if (attrType == ADVInfoResponse.ATTR_TYPE_KEY_SETTINGS) {
            // A key packet carries key id, action id and function id, each cast to byte, which
            // keeps its low 8 bits.
            data = ParseDataUtil.packLTVPacket(attrType, new byte[]{(byte) keyBean.getKeyId(), (byte) keyBean.getActionId(), (byte) functionBean.getFuncId()});

        } else if (attrType == ADVInfoResponse.ATTR_TYPE_LED_SETTINGS) {
            if (ledBean == null) {
                return;
            }
            data = ParseDataUtil.packLTVPacket(attrType, new byte[]{(byte) ledBean.getSceneId(), (byte) functionBean.getFuncId()});
        } else if (attrType == ADVInfoResponse.ATTR_TYPE_MIC_CHANNEL || attrType == ADVInfoResponse.ATTR_TYPE_WORK_MODEL) {
            data = ParseDataUtil.packLTVPacket(attrType, new byte[]{(byte) functionBean.getFuncId()});
        }
        if (data != null) {
            SppCommandManager.getInstance().setAdvInfo(index, data, new ObjectEvent() {
                @Override
                public void onSuccess(int position) {
                    // The device took the choice: the tick moves to it.
                    changed = true;
                    // The position reported back is compared with list indexes, so exactly one
                    // bean is ticked when it is in range and none otherwise.
                    for (int i = 0; i < functionList.size(); i++) {
                        functionList.get(i).setSelected(i == position);
                    }
                    adapter.setData(functionList);
                }

                @Override
                public void onFailed(BaseError error) {
                    String message = error.getMessage();
                    // The failure toast uses the application context and shows the error's own
                    // message.
                    Toast.makeText(CVoiceApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
