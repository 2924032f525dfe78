/*
 * Drives the FM settings screen. A switch (mCheckBox) turns the device's FM work mode on or off.
 * The selected state of mTvLaunch picks mode 5, marked in the code as transmit mode, or mode 4. A
 * ruler widget picks the frequency. Device reports arrive through getEventBus: work-mode reports
 * set the switch, the launch toggle and the cover view with the listener detached, and frequency
 * reports move the ruler. handleScrollResult forwards a ruler value to sendScrollResult, which
 * sends it as two bytes with a command chosen by the launch toggle. Each check listener reverts
 * the switch and asks for a connection when SPP is down.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.device.ui.AppUtils;
import app.device.ui.SppActions;
import app.device.spp.DeviceStateHolder;
import app.device.spp.SppDeviceManager;
import app.ui.listener.RulerResultListener;
import app.log.LogStringUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.lsp.RulerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// FM调频设置
public class FmActivity extends BaseTitleActivity {
    /**
     * The FM on/off switch; while it is off, mViewCover is shown over the controls.
     */
    public CheckBox mCheckBox;

    public RulerView mRulerView;
    public TextView mTvShowFm;

    /**
     * Its selected state is the only record of transmit versus receive; commands and work modes
     * are chosen from it.
     */
    public TextView mTvLaunch;
    public View mViewCover;

    //发射状态
    public int launchState = 0;

    /**
     * A static entry point so code holding only an activity reference can pass a chosen ruler
     * value on to sendScrollResult.
     */
    public static void handleScrollResult(FmActivity activity, String value) {
        activity.sendScrollResult(value);
    }

    public static void start(Activity mActivity) {
        // The float-animation broadcast goes out before the screen starts.
        AppUtils.sendFloatAnimationBroadcast(mActivity);
        mActivity.startActivity(new Intent(mActivity,FmActivity.class));
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        super.getEventBus(message);
        // Events that arrive after the activity is destroyed are dropped before any view is
        // touched.
        if (destroyed) {
            return;
        }
        String action = message.message;
        // On a new SPP connection the code sends command 64 with argument 1, then sends the
        // current transmit/receive choice again, so the device matches the screen.
        if ("_action_sppconnect".equals(action)) {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(64, (byte) 1);
            sendLaunchCommand();
        }

        if (SppActions.supportWorkAction.equals(action)) {
            resetLaunchState();
        }

        if (SppActions.fmPointAction.equals(action)) {

        }

        // The payload is mode, low byte, high byte. With values = {1, 0x1E, 0x04} the frequency is
        // 0x041E = 1054, which toScale turns into 105.4 on the ruler. Payloads shorter than three
        // bytes, or with a mode other than 1, are ignored.
        if (SppActions.promptIdProgressAction.equals(action)) {
            byte[] values = (byte[]) message.value;

            if (values.length >= 3) {
                byte mode = values[0];
                if (mode == 1) {
                    short frequency = values[1];
                    short highByte = (short) (values[2] & 0xff);
                    // values[1] is sign-extended when widened to short; masking with 0xff keeps
                    // only its 8 bits, so a low byte such as 0xBE adds 190, not -66.
                    short lowByte = (short) (frequency & 0xff);
                    frequency = (short) (lowByte | ((short) (highByte << 8)));
                    mRulerView.setFirstScale(toScale(frequency, 10));
                }
            }
        }

        // Same decoding as the progress report above: little-endian frequency in tenths, shown
        // only when the mode byte is 1.
        if (SppActions.fmAction.equals(action)) {
            byte[] value = (byte[]) message.value;
            if (value.length >= 3) {
                byte mode = value[0];
                if (mode == 1) {
                    short frequency = value[1];
                    short highByte = (short) (value[2] & 0xff);
                    short lowByte = (short) (frequency & 0xff);
                    frequency = (short) (lowByte | ((short) (highByte << 8)));
                    mRulerView.setFirstScale(toScale(frequency, 10));
                }
            }

        }

        //监听 工作模式
        if (SppActions.workModeAction.equals(action)) {
            byte mode = (byte) message.value;

            // The listener is removed so that the setChecked calls below only mirror the device's
            // state and do not send setWorkMode back to it.
            mCheckBox.setOnCheckedChangeListener(null);

            mViewCover.setVisibility(View.GONE);
            // Mode 4 means switch on with transmit unselected, and mode 5 means switch on with
            // transmit selected. Any other mode means switch off with the cover shown.
            if (4 == mode) {
                mCheckBox.setChecked(true);
                mTvLaunch.setSelected(false);
            } else if (5 == mode) {
                //发射模式
                mTvLaunch.setSelected(true);
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
                mTvLaunch.setSelected(false);
                mViewCover.setVisibility(View.VISIBLE);
            }

            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // With no connection the tap is undone. The listener is detached while the switch
                // is flipped back, so the revert does not call this lambda again, then a fresh
                // listener is attached.
                if (!SppDeviceManager.getInstance().isSppConnected()) {
                    showConnectDeviceDialog();
                    mCheckBox.setOnCheckedChangeListener(null);
                    mCheckBox.setChecked(!isChecked);
                    mCheckBox.setOnCheckedChangeListener(createCheckListener());
                    return;
                }

                if (isChecked) {
                    // Turning on sends mode 5 or 4 according to the transmit toggle; turning off
                    // sends 0 and covers the controls.
                    SppDeviceManager.getInstance().setWorkMode(mTvLaunch.isSelected() ? (byte) 5 : (byte) 4);
                    mViewCover.setVisibility(View.GONE);
                } else {
                    mViewCover.setVisibility(View.VISIBLE);
                    SppDeviceManager.getInstance().setWorkMode((byte) 0);
                }
            });
        }
    }

    /**
     * 监听开关的事件监听
     */
    public final void attachCheckListener() {
        // Forces the switch on without notifying any listener, so that a transmit/receive change
        // also switches FM on. It then installs the usual connection-checking listener.
        mCheckBox.setOnCheckedChangeListener(null);
        if (!mCheckBox.isChecked()) {
            mCheckBox.setChecked(true);
            mViewCover.setVisibility(View.GONE);//隐藏
        }

        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!SppDeviceManager.getInstance().isSppConnected()) {
                showConnectDeviceDialog();
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setChecked(!isChecked);
                mCheckBox.setOnCheckedChangeListener(createCheckListener());
                return;
            }

            if (isChecked) {
                SppDeviceManager.getInstance().setWorkMode(mTvLaunch.isSelected() ? (byte) 5 : (byte) 4);
                mViewCover.setVisibility(View.GONE);
            } else {
                mViewCover.setVisibility(View.VISIBLE);
                SppDeviceManager.getInstance().setWorkMode((byte) 0);
            }
        });
    }

    /**
     * Returns a new listener with the same behavior each time it is called. Its revert path calls
     * it again to get the listener it reinstalls after undoing a tap.
     */
    public final CompoundButton.OnCheckedChangeListener createCheckListener() {
        return (buttonView, isChecked) -> {
            if (!SppDeviceManager.getInstance().isSppConnected()) {
                showConnectDeviceDialog();
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setChecked(!isChecked);
                mCheckBox.setOnCheckedChangeListener(createCheckListener());
                return;
            }

            if (isChecked) {
                SppDeviceManager.getInstance().setWorkMode(mTvLaunch.isSelected() ? (byte) 5 : (byte) 4);
                mViewCover.setVisibility(View.GONE);
            } else {
                mViewCover.setVisibility(View.VISIBLE);
                SppDeviceManager.getInstance().setWorkMode((byte) 0);
            }
        };

    }

    /**
     * 发送发射开关
     */
    public final void sendLaunchCommand() {
        // Command 88 is sent while transmit is selected, and 80 otherwise, each with argument 1.
        if (mTvLaunch.isSelected()) {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(88, (byte) 1);
        } else {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(80, (byte) 1);
        }

    }


    // 重置发射状态
    public final void resetLaunchState() {
        // The two state indexes are checked before the transmit toggle and launchState are
        // cleared.
        DeviceStateHolder.getInstance().checkIndex(9);
        DeviceStateHolder.getInstance().checkIndex(10);
        mTvLaunch.setSelected(false);
        launchState = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Run before anything else, so transmit starts unselected and the sendLaunchCommand at the
        // end of onCreate sends command 80.
        resetLaunchState();
        mTvTitle.setText(R.string.fm_settings);
        mBtnLeft.setImageResource(R.mipmap.ic_back);

        mCheckBox.setVisibility(View.VISIBLE);
        LogStringUtils.resetCheckBoxDrawable(mCheckBox);

        // The cover starts out matching the switch's initial state; the device's work-mode reply
        // later sets both.
        mViewCover.setVisibility(mCheckBox.isChecked() ? View.GONE : View.VISIBLE);
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!SppDeviceManager.getInstance().isSppConnected()) {
                showConnectDeviceDialog();
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setChecked(!isChecked);
                mCheckBox.setOnCheckedChangeListener(createCheckListener());
                return;
            }
            if (isChecked) {
                SppDeviceManager.getInstance().setWorkMode(mTvLaunch.isSelected() ? (byte) 5 : (byte) 4);
                mViewCover.setVisibility(View.GONE);
            } else {
                mViewCover.setVisibility(View.VISIBLE);
                SppDeviceManager.getInstance().setWorkMode((byte) 0);
            }
        });

        // The ruler's chosen values are handled by a RulerResultListener that holds this activity.
        mRulerView.setOnChooseResulterListener(new RulerResultListener(this));
        // The reply comes back as a workModeAction event, which sets the switch and transmit
        // toggle to the device's real state.
        SppDeviceManager.getInstance().requestWorkMode();
        sendLaunchCommand();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.img_fm_previous:
                // The previous and next buttons move the ruler by one step of 0.1, for example
                // from 105.4 to 105.3.
                mRulerView.setFirstScale(mRulerView.getCurrentScale() - (float) 0.1);
                break;
            case R.id.img_fm_next:
                mRulerView.setFirstScale(mRulerView.getCurrentScale() + (float) 0.1);
                break;
            case R.id.tv_launch:
                if (!SppDeviceManager.getInstance().isSppConnected()) {
                    showConnectDeviceDialog();
                    return;
                }
                // The order matters: the toggle is flipped first, because the work mode sent
                // below, and any later switch change, read mTvLaunch's selected state.
                if (launchState == 0) {
                    mTvLaunch.setSelected(!mTvLaunch.isSelected());
                    attachCheckListener();
                    // The device switches to FM transmit (5) or receive (4) as the checked switch does.
                    SppDeviceManager.getInstance().setWorkMode(mTvLaunch.isSelected() ? (byte) 5 : (byte) 4);
                }
                break;
            case R.id.tv_user_guidance:
                InstructionUseActivity.start(this);
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fm;
    }

    public final void sendScrollResult(String value) {
        // The ruler text is read as tenths by removing the point: "105.4" becomes 1054 = 0x041E,
        // sent as bytes 0x1E then 0x04. The text must carry one decimal digit for this scale to
        // hold.
        int frequency = Integer.valueOf(value.replace(".", "").trim());
        // Command 89 carries the frequency while transmit is selected, and 82 otherwise.
        if (mTvLaunch.isSelected()) {
            //发射模式
            SppDeviceManager.getInstance().protocol.sendCommandFrame(89, (byte) frequency, (byte) (frequency >> 8));
        } else {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(82, (byte) frequency, (byte) (frequency >> 8));
        }

        // Logged at error level, so it shows in logcat under the default filters.
        Log.e("onScrollResult: ", "aFloat: " + frequency);
    }


    /**
     * Divides and rounds to one decimal. For example, toScale(1054, 10) gives 105.4.
     */
    public final float toScale(int value, int divisor) {
        // A point as decimal separator in every locale, as Float.parseFloat reads it.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // Formatting to one decimal removes float noise, such as 105.39999, before the value is
        // parsed back.
        String p = decimalFormat.format((float) value / divisor);//format 返回的是字符串

        return Float.parseFloat(p);
    }

}
