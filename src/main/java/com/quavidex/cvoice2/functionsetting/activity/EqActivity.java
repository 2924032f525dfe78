/*
 * Equalizer screen made of three parts: a grid of ten gain bars, a line curve of the same gains,
 * and a list of preset types, plus a check box that turns the equalizer on or off. The bars, the
 * curve and the selected type are always set together so they stay in step, and gains come from
 * eqModel. onCreate asks the device for its settings, and the reply arrives as readEqAction in
 * getEventBus. That reply sets the check box, fills band gains through setBandGain and selects a
 * type. User actions update the views first and then send to SppDeviceManager; mVCover covers the
 * controls while the equalizer is off.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;
import app.media.EqualizerSettings;
import app.listener2.ItemClickListener;
import app.log.LogStringUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionmain.weight.LineView;
import com.quavidex.cvoice2.functionsetting.adapter.EqBarListAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.EqTypeListAdapter;

import java.util.Arrays;

public class EqActivity extends BaseTitleActivity {

    public TextView mTvReset;
    public RecyclerView mRecyclerView;
    public RecyclerView mModeRecyclerView;
    public LineView mEqLineView;
    public CheckBox mCheckBox;
    public View mVCover;


    /**
     * The last EQ reply. Byte 0 drives the check box, byte 2 chooses the type branch, and bytes 3
     * to 12 are read as ten gains.
     */
    public byte[] eqData;

    public EqualizerSettings eqModel;
    public EqBarListAdapter barAdapter;

    public LinearLayoutManager layoutManager;

    public String mEQ[];
    public EqTypeListAdapter mEqAdapter;

    public boolean isEqOn;

    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        Intent intent = new Intent(activity, EqActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eqModel = new EqualizerSettings();
        mTvTitle.setText(R.string.menu_eq_settings);
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtnLeft.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_back_white));
        mTvReset.setText(R.string.reset);
        mTvReset.setAlpha(0.5f);

        // Ten columns, one per bar, matching the ten gains read from a reply.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 10);
        layoutManager = new LinearLayoutManager(this);


        mCheckBox.setVisibility(View.VISIBLE);
        LogStringUtils.resetCheckBoxDrawable(mCheckBox);
        mRecyclerView.setLayoutManager(layoutManager1);
        barAdapter = new EqBarListAdapter(this);
        barAdapter.setGainLabels(eqModel.bandLabels);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(barAdapter);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setNestedScrollingEnabled(false);
        mModeRecyclerView.setLayoutManager(layoutManager);

        mEqAdapter = new EqTypeListAdapter(this);
        mEqAdapter.setData(Arrays.asList(mEQ));
        mModeRecyclerView.setAdapter(mEqAdapter);
        barAdapter.setOnBarListener(barListener);
        mEqAdapter.setOnItemClickListener(typeClickListener);

        // The cover is shown whenever the check box is unchecked.
        mVCover.setVisibility(mCheckBox.isChecked() ? View.GONE : View.VISIBLE);

        // Turning the equalizer on sends preset 0's gains with the list's selected index. Turning
        // it off sends a frame whose last argument is a zeroed 20-byte array.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mVCover.setVisibility(View.GONE);

                int selectedIndex = mEqAdapter.getSelectedIndex();
                SppDeviceManager.getInstance().setEqBands(eqModel.getPreset(0), selectedIndex);
            } else {
                mVCover.setVisibility(View.VISIBLE);

                SppDeviceManager.getInstance().protocol.sendEqFrame((byte) 0, 0, (byte) 0, new byte[20]);
            }
        });

        // The answer is handled in getEventBus under readEqAction.
        SppDeviceManager.getInstance().requestEqSettings();
    }

    @Override
    public void getEventBus(EventBusMessage value) {
        super.getEventBus(value);
        if (destroyed) return;
        String message = value.message;
        if ("_action_sppconnect".equals(message)) {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(72, (byte) 1);
        }

        if (SppActions.readEqAction.equals(message)) {
            eqData = (byte[]) value.value;
            // Replies of two bytes or fewer are ignored completely, leaving the box and views
            // unchanged.
            if (eqData.length <= 2) return;
            //set checkBox status
            mVCover.setVisibility(eqData[0] == 1 ? View.GONE : View.VISIBLE);
            // The listener is removed while the device state is applied, so that state is not sent
            // back to the device; it is then re-attached with the same behaviour as in onCreate.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(eqData[0] == 1);
            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mVCover.setVisibility(View.GONE);

                    int selectedIndex = mEqAdapter.getSelectedIndex();
                    SppDeviceManager.getInstance().setEqBands(eqModel.getPreset(0), selectedIndex);
                } else {
                    mVCover.setVisibility(View.VISIBLE);

                    SppDeviceManager.getInstance().protocol.sendEqFrame((byte) 0, 0, (byte) 0, new byte[20]);
                }
            });

            //set eqModel data
            if (eqData.length > 12) {
                // Gains are read only when at least 13 bytes are present. Each byte is taken as
                // unsigned minus 12, so 0x00 gives -12, 0x0C gives 0 and 0x18 gives 12.
                for (int i = 0; i < 10; i++) {
                    int unSignedByte = (eqData[3 + i] & 0xff);
                    int gain = unSignedByte - 12;
                    eqModel.setBandGain(i, gain);
                }
            }
            // For a byte 2 value of 0x80, type 0 and preset 0 are shown.
            if (eqData[2] == (byte) 0x80) {
                scrollToItem(0);
                mEqAdapter.setSelectedIndex(0);
                barAdapter.setGains(eqModel.getPreset(0));
                mEqLineView.setData(eqModel.getPreset(0));

                restoreResetButton();
            } else if (eqData[2] == 0 || eqData[2] == (byte) 0x81) {
                mTvReset.setAlpha(0.5f);
                resetEq();
            } else {
                // 0x82 changes nothing. Other values from 1 to 7 become a list index, with values
                // above 2 shifted down by one: 1 maps to 1, 2 and 3 both map to 2, and 7 maps to
                // 6. Anything above 7 after masking returns without change.
                if (eqData[2] != (byte) 0x82) {
                    int unByte = eqData[2] & 0xff;
                    if (unByte <= 7) {
                        if (unByte > 2) {
                            unByte--;
                        }
                    } else
                        return;
                    mEqAdapter.setSelectedIndex(unByte);
                    barAdapter.setGains(eqModel.getPreset(unByte));
                    mEqLineView.setData(eqModel.getPreset(unByte));
                    scrollToItem(unByte);
                    restoreResetButton();
                }
            }
        }
    }

    /**
     * Checks the box without firing its listener, so nothing is sent, then uncovers the controls.
     * The cover is hidden even if the box was already checked.
     */
    public final void enableEq() {
        if (!mCheckBox.isChecked()) {
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(true);
            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mVCover.setVisibility(View.GONE);
                    int selectedIndex = mEqAdapter.getSelectedIndex();
                    SppDeviceManager.getInstance().setEqBands(eqModel.getPreset(0), selectedIndex);
                } else {
                    mVCover.setVisibility(View.VISIBLE);
                    SppDeviceManager.getInstance().protocol.sendEqFrame((byte) 0, 0, (byte) 0, new byte[20]);
                }
            });
        }
        mVCover.setVisibility(View.GONE);
    }

    /**
     * Shows and selects the last row of the preset table, while the list highlight moves to index
     * 0.
     */
    public final void resetEq() {
        int i = eqModel.presetTable.length - 1;
        barAdapter.setGains(eqModel.getPreset(i));
        mEqLineView.setData(eqModel.getPreset(i));
        eqModel.selectPreset(i);
        mEqAdapter.setSelectedIndex(0);
        scrollToItem(0);
    }

    /**
     * Full opacity marks reset as usable; 0.5 marks the current state as already reset.
     */
    public final void restoreResetButton() {
        if (mTvReset.getAlpha() != 1f) {
            mTvReset.setAlpha(1f);
        }
    }

    public EqBarListAdapter.OnBarListener barListener = new EqBarListAdapter.OnBarListener() {
        @Override
        public void onEqBarProgressChanged(int barPosition, int progress) {
        }

        @Override
        public void onEqBarStartTouch(int barPosition, int progress) {
        }

        // A moved bar makes the shown curve the custom one (type 0), which is sent whole
        @Override
        public void onEqBarStopTouch(int barPosition, int lastProgress) {
            // The current bar gains are copied into preset 0's array, and the touched bar is
            // overridden with its final value. For example, with bars all 0 and bar 3 released at
            // 5, the gains sent as type 0 are 0,0,0,5,0,0,0,0,0,0.
            int[] gains = eqModel.getPreset(0);
            System.arraycopy(barAdapter.gains, 0, gains, 0, gains.length);
            gains[barPosition] = lastProgress;
            mEqAdapter.setSelectedIndex(0);
            barAdapter.setGains(gains);
            mEqLineView.setData(gains);
            SppDeviceManager.getInstance().setEqBands(gains, 0);
            scrollToItem(0);
            restoreResetButton();
        }
    };

    /**
     * Picking a type silently turns the equalizer on if it was off, then shows that type's preset
     * and sends it with the type's index.
     */
    public ItemClickListener typeClickListener = (view, positionItem) -> {
        Log.e("eqlog", "positionItem==" + positionItem);
        mEqAdapter.setSelectedIndex(positionItem);
        if (!mCheckBox.isChecked()) {
            enableEq();
        }
        barAdapter.setGains(eqModel.getPreset(positionItem));
        mEqLineView.setData(eqModel.getPreset(positionItem));
        SppDeviceManager.getInstance().setEqBands(eqModel.getPreset(positionItem), positionItem);
        scrollToItem(positionItem);
        restoreResetButton();
    };


    public final void scrollToItem(int item) {
        // Guards against calls before onCreate has created the layout manager.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(item);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            // Reset turns the equalizer on, dims the button, shows the reset preset and sends
            // 0x81, the same value getEventBus treats as a reset.
            case R.id.reset:
                enableEq();
                mTvReset.setAlpha(0.5f);
                resetEq();
                SppDeviceManager.getInstance().sendRawCommand((byte) 0x81);
                break;
        }
    }
}
