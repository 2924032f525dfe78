/*
 * Shows a list of languages and keeps the highlighted row in step with the connected device over
 * SPP. On create, and again whenever an SPP connection is reported, it sends command 56 to ask the
 * device for its current setting. The reply arrives as a playLanguageAction event carrying a byte
 * that selects the row. Tapping a row while connected highlights it at once and sends command 57
 * with the row index.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.ItemClickListener;
import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.adapter.LanguageAdapter;

public class LanguageSettingActivity extends BaseTitleActivity implements ItemClickListener {

    /**
     * Sends the float-animation broadcast just before launching this screen.
     */
    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        Intent intent = new Intent(activity, LanguageSettingActivity.class);
        activity.startActivity(intent);
    }

    public RecyclerView mRvLanguage;
    public String[] language;
    public LanguageAdapter adapter;
    /**
     * The row the user last picked. It stays 0 until a tap, and it is the fallback when the device
     * reports 0xFF.
     */
    public int selectedPosition;


    @Override
    public int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    public void getEventBus(EventBusMessage event) {
        super.getEventBus(event);
        // Events can still arrive after the activity is torn down, so it returns early and leaves
        // the adapter untouched.
        if (destroyed) {
            return;
        }
        String msg = event.message;

        //连接成功
        if ("_action_sppconnect".equals(msg)) {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(56, (byte) 1);
        }

        /*读取语音类型*/
        if (SppActions.playLanguageAction.equals(msg)) {
            // Masking with 0xFF turns the signed byte into the range 0 to 255, so a device byte of
            // -1 becomes 255 rather than a negative index.
            int position = ((Byte) event.value).byteValue() & 0xFF;
            // 255 counts as no valid selection. For example, a reply of (byte) 0xFF keeps the row
            // the user last chose, while a reply of 3 highlights row 3.
            if (position < 0xFF) {
                adapter.setSelectedPosition(position);
            } else {
                adapter.setSelectedPosition(selectedPosition);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*初始化标题*/
        mTvTitle.setText(R.string.language_settings_title);
        mBtnLeft.setImageResource(R.mipmap.ic_back);

        adapter = new LanguageAdapter(this);
        adapter.setData(language);
        // Row 0 stays highlighted until the device answers the query sent a few lines below.
        adapter.setSelectedPosition(0);
        adapter.setOnItemClickListener(this);
        mRvLanguage.setLayoutManager(new LinearLayoutManager(this));
        mRvLanguage.setAdapter(adapter);
        SppDeviceManager.getInstance().protocol.sendCommandFrame(56, (byte) 1);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // Without a connection the row is not highlighted and nothing is sent.
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            showConnectDeviceDialog();
            return;
        }
        selectedPosition = position;
        adapter.setSelectedPosition(selectedPosition);
        // A position above 255 would wrap when narrowed to a byte. For example, row 2 is sent as
        // 0x02.
        byte data = (byte) (position & 0xFF);
        SppDeviceManager.getInstance().protocol.sendCommandFrame(57, data);
    }
}
