/*
 * EQ screen for a JieLi device, driven by the curve the device sends. onCreate builds the bar grid
 * with default labels and the horizontal preset list, and sets the three knobs. It covers the
 * controls unless SppCommandManager is connected, registers eqListener and, when connected, sends
 * command 7. Each EqBandSetting that arrives goes through showDeviceEq, which rebuilds eqPresets
 * at the device's band count, shows the curve and selects the preset that matches it. Every local
 * change (a dragged bar, a bass or treble knob, reset) copies the shown curve with currentEq,
 * edits the copy and passes it to sendEq, which shows it and sends it while connected.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.dispatch.BluetoothEventAdapter;
import app.bluetooth.event.EqBandSetting;
import app.device.spp.SppCommandManager;
import app.device.ui.AppUtils;
import app.eq.EqPresetStore;
import app.ui.listener.HighVolumeListener;
import app.ui.listener.LowVolumeListener;
import app.ui.listener.MainVolumeListener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.weight.EqAdjustVolumnView;
import com.quavidex.cvoice2.functionmain.weight.LineJieLiView;
import com.quavidex.cvoice2.functionsetting.adapter.EqBarListJieLiAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.JieLiEqTypeListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * EQ of a JieLi (RCSP) device: the device's curve (system info, EQ attribute) in bars and a line,
 * the presets of R.array.jielieq_text with the device's band frequencies, dragging a bar, and the
 * bass/treble knobs on the lowest and highest band. The middle knob is the phone's media volume.
 */
public class JieLiEqActivity extends BaseActivity {
    /**
     * Bar labels while the device has not told its frequencies (ten bands, Hz).
     */
    public static final String[] BAND_LABELS = {"31", "62", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"};
    /**
     * Gain limit in either direction: bass and treble knob values are clamped to -8..8 before they
     * reach a band.
     */
    public static final int MAX_GAIN = 8;

    public RelativeLayout layTitleBar;
    public TextView mTvTitle;
    public ImageButton mBtnLeft;
    public RecyclerView mModeRecyclerView;
    public RecyclerView mRecyclerView;
    public TextView mTvReset;
    public View mVCover;
    public LineJieLiView mEqLineView;
    public TextView tvMainVolumnValue;
    public TextView tvLowVolumnValue;
    public TextView tvHighVolumnValue;
    public EqAdjustVolumnView eqAvLowVolumn;
    public EqAdjustVolumnView eqAvMainVolumn;
    public EqAdjustVolumnView eqAvHighVolumn;
    public String[] mEQ;

    /**
     * Knob values: low and high 0-24 shown as -12..12, main the media volume.
     */
    public int lowVolume = 12;
    /**
     * Read from the music stream in onCreate; its range is 0 to the stream's maximum.
     */
    public int mainVolume;
    public int highVolume = 12;

    public JieLiEqTypeListAdapter eqTypeAdapter;
    public EqBarListJieLiAdapter eqBarAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Source of the preset gains, looked up by preset index.
     */
    public EqPresetStore eqUtil = new EqPresetStore();
    /**
     * The presets with the device's bands; empty until the device has sent its EQ.
     */
    public List<EqBandSetting> eqPresets = new ArrayList<>();
    public AudioManager audioManager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, JieLiEqActivity.class));
    }

    public final BluetoothEventAdapter eqListener = new BluetoothEventAdapter() {
        @Override
        public void onEqBandEvent(EqBandSetting obj) {
            if (!destroyed) showDeviceEq(obj);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jieli_eq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarApplied) {
            // statusBarApplied is inherited; when it is set, the title bar is padded down by the
            // status bar's height.
            layTitleBar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        }
        mTvTitle.setText(R.string.menu_eq_settings);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mTvReset.setText(R.string.reset);

        eqBarAdapter = new EqBarListJieLiAdapter(this);
        eqBarAdapter.setLabels(BAND_LABELS);
        eqBarAdapter.setOnBarListener(new EqBarListJieLiAdapter.OnJieLiBarListener() {
            @Override
            public void onEqBarProgressChanged(int barPosition, int progress) {
            }

            @Override
            public void onEqBarStartTouch(int barPosition, int progress) {
            }

            @Override
            public void onEqBarStopTouch(int barPosition, int lastProgress) {
                // A dragged bar makes the curve the custom preset (the last name).
                EqBandSetting setting = currentEq();
                if (setting == null) return;
                // The edit goes into currentEq's copy, not the adapter's own array; lastProgress
                // is stored as the band's gain, cast to a byte.
                setting.gains[barPosition] = (byte) lastProgress;
                eqTypeAdapter.setSelectedPosition(mEQ.length - 1);
                sendEq(setting);
            }
        });
        // Ten columns until the device's band count is known; showDeviceEq then replaces the
        // layout manager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, BAND_LABELS.length));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(eqBarAdapter);

        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mModeRecyclerView.setLayoutManager(layoutManager);
        eqTypeAdapter = new JieLiEqTypeListAdapter(this);
        eqTypeAdapter.setData(Arrays.asList(mEQ));
        eqTypeAdapter.setListener(new TypeClickListener(this));
        mModeRecyclerView.setAdapter(eqTypeAdapter);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mainVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        eqAvMainVolumn.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        eqAvMainVolumn.setCurTemperature(mainVolume);
        tvMainVolumnValue.setText(mainVolume + "");
        eqAvLowVolumn.setMax(24);
        eqAvHighVolumn.setMax(24);
        eqAvLowVolumn.setCurTemperature(lowVolume);
        eqAvHighVolumn.setCurTemperature(highVolume);
        // Labels show the knob value minus 12: 12 shows 0, 24 shows 12, 0 shows -12.
        tvLowVolumnValue.setText((lowVolume - 12) + "");
        tvHighVolumnValue.setText((highVolume - 12) + "");
        eqAvLowVolumn.setOnValumnListner(new LowVolumeListener(this));
        eqAvMainVolumn.setOnValumnListner(new MainVolumeListener(this));
        eqAvHighVolumn.setOnValumnListner(new HighVolumeListener(this));

        // The controls stay covered until a device is connected; its EQ comes with the system
        // info.
        boolean connected = SppCommandManager.getInstance().isConnected;
        mVCover.setVisibility(connected ? View.GONE : View.VISIBLE);
        // Registered whether or not a device is connected, and removed in onDestroy.
        SppCommandManager.getInstance().registerCallback(eqListener);
        if (connected) {
            SppCommandManager.getInstance().sendCommandById(7, null);
        }
    }

    @Override
    public void onDestroy() {
        SppCommandManager.getInstance().unregisterCallback(eqListener);
        super.onDestroy();
    }

    /**
     * The device's curve: the presets take its band frequencies, and the preset it matches is
     * selected.
     */
    public final void showDeviceEq(EqBandSetting eq) {
        // A null curve or one with no bands is ignored, and the screen stays as it was.
        if (eq == null || eq.gains == null || eq.gains.length == 0) return;
        eqPresets.clear();
        int selected = -1;
        for (int i = 0; i < mEQ.length; i++) {
            EqBandSetting preset = new EqBandSetting();
            // Arrays.copyOf cuts or zero-pads the stored preset to the device's band count. A
            // ten-value preset on an eight-band device keeps its first eight values; on a
            // twelve-band device it gets two zeros at the end.
            preset.gains = Arrays.copyOf(eqUtil.getEqValues((byte) i), eq.gains.length);
            preset.frequencies = eq.frequencies;
            eqPresets.add(preset);
            // Only an exact match of every band selects a preset; any difference leaves selected
            // at -1, which leads to the custom entry.
            if (selected == -1 && Arrays.equals(preset.gains, eq.gains)) {
                selected = i;
            }
        }
        mVCover.setVisibility(View.GONE);
        // One grid column for each band the device reported.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, eq.gains.length));
        eqBarAdapter.setEqData(eq);
        mEqLineView.setData(eq.gains);
        eqTypeAdapter.setSelectedPosition(selected == -1 ? mEQ.length - 1 : selected);
        scrollToPreset(eqTypeAdapter.getSelectedPosition());
    }

    /**
     * A copy of the curve shown, or null before the device has sent one.
     */
    public final EqBandSetting currentEq() {
        // eqData is the last curve shown, whether it came from the device or from sendEq.
        EqBandSetting shown = eqBarAdapter.eqData;
        if (shown == null) return null;
        EqBandSetting setting = new EqBandSetting();
        // Gains are cloned so edits to the copy do not reach the shown curve before sendEq.
        // Frequencies are shared because nothing here changes them.
        setting.gains = shown.gains.clone();
        setting.frequencies = shown.frequencies;
        return setting;
    }

    public final void sendEq(EqBandSetting setting) {
        // The adapter and the line are updated first, so the screen shows the curve even when it
        // cannot be sent.
        eqBarAdapter.setEqData(setting);
        mEqLineView.setData(setting.gains);
        if (SppCommandManager.getInstance().isConnected) {
            SppCommandManager.getInstance().sendCommandObject(setting, null);
        }
    }

    /**
     * Bass and treble: the lowest and the highest band take the knobs' values (within the bars'
     * range).
     */
    public void sendVolumeValues() {
        EqBandSetting setting = currentEq();
        if (setting == null) return;
        // Knob to gain: lowVolume 3 gives 3 - 12 = -9, clamped to -8; lowVolume 15 gives 3.
        setting.gains[0] = (byte) Math.max(-MAX_GAIN, Math.min(MAX_GAIN, lowVolume - 12));
        // The last index is the highest band whatever the band count. With a single band, bass and
        // treble write the same entry and treble, written second, wins.
        setting.gains[setting.gains.length - 1] = (byte) Math.max(-MAX_GAIN, Math.min(MAX_GAIN, highVolume - 12));
        eqTypeAdapter.setSelectedPosition(mEQ.length - 1);
        sendEq(setting);
    }

    public void setMainVolume(int value) {
        // Flags 0: the system shows no volume UI for this change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    public void scrollToPreset(int position) {
        // Negative positions are skipped because scrollToPosition needs an index inside the list.
        if (position >= 0) {
            layoutManager.scrollToPosition(position);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.cover:
                showConnectDeviceDialog();
                break;
            case R.id.tv_Right:
                // Reset: the first preset, flat.
                if (eqPresets.isEmpty()) return;
                eqTypeAdapter.setSelectedPosition(0);
                scrollToPreset(0);
                // eqPresets is empty until the device's curve has arrived, hence the check above.
                // The preset object itself becomes the adapter's eqData, but later edits go
                // through currentEq's clone, so the preset's own gains stay unchanged.
                sendEq(eqPresets.get(0));
                break;
            case R.id.tv_lowvolumn_reduce:
                // The button goes through the knob's own listener, as a drag would, with the value
                // clamped to 0..24. The knob is then moved to whatever lowVolume holds after the
                // listener has run.
                eqAvLowVolumn.valueListener.onValueChanged(Math.max(0, lowVolume - 1));
                eqAvLowVolumn.setCurTemperature(lowVolume);
                break;
            case R.id.tv_lowvolumn_add:
                eqAvLowVolumn.valueListener.onValueChanged(Math.min(24, lowVolume + 1));
                eqAvLowVolumn.setCurTemperature(lowVolume);
                break;
            case R.id.tv_mainvolumn_reduce:
                eqAvMainVolumn.valueListener.onValueChanged(Math.max(0, mainVolume - 1));
                eqAvMainVolumn.setCurTemperature(mainVolume);
                break;
            case R.id.tv_mainvolumn_add:
                // The upper bound is the knob's maximum, set in onCreate to the music stream's
                // maximum volume.
                eqAvMainVolumn.valueListener.onValueChanged(Math.min(eqAvMainVolumn.getMax(), mainVolume + 1));
                eqAvMainVolumn.setCurTemperature(mainVolume);
                break;
            case R.id.tv_highvolumn_reduce:
                eqAvHighVolumn.valueListener.onValueChanged(Math.max(0, highVolume - 1));
                eqAvHighVolumn.setCurTemperature(highVolume);
                break;
            case R.id.tv_highvolumn_add:
                eqAvHighVolumn.valueListener.onValueChanged(Math.min(24, highVolume + 1));
                eqAvHighVolumn.setCurTemperature(highVolume);
                break;
            default:
                break;
        }
    }

    /**
     * Selection of a preset row; ThrottledClickListener reaches the activity through it.
     */
    public static class TypeClickListener implements JieLiEqTypeListAdapter.TypeSelectListener {
        public final JieLiEqActivity activity;

        public TypeClickListener(JieLiEqActivity activity) {
            this.activity = activity;
        }
    }
}
