/*
 * Shows and changes how a pair of earbuds splits audio: stereo or one of two side modes, with a
 * button that animates the two side panels trading places. Clicks send the chosen mode to the
 * device through SppDeviceManager. The device's replies arrive in getEventBus, which reads the
 * mode back and calls setVoiceState to mark the selected control. Whether the sides are swapped is
 * kept across screens in the static SppActions.rightLayout and compared by view id against
 * mRlLeft: onCreate, onViewClicked and setVoiceState read it, and the exchange animation flips it.
 * The animators exist only after the window gains focus, since they need the panels' on-screen
 * positions.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.spp.DeviceStateHolder;
import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class TWSActivity extends BaseTitleActivity {

    public ImageView mImgExchange;
    public RelativeLayout mRlStereo;
    public TextView mTvTwsMain;
    public TextView mTvTwsAssist;
    public ImageView mImgVoiceLeft;
    public ImageView mImgVoiceRight;
    public RelativeLayout mRlLeft;
    public RelativeLayout mRlRight;
    public TextView mTvConnectTwsAssistLeft;
    public TextView mTvConnectTwsAssistRight;

    /**
     * Last mode passed to setVoiceState; it stays 0 until a device reply arrives.
     */
    public byte voiceState = 0;

    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        Intent intent = new Intent(activity, TWSActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void getEventBus(EventBusMessage message) {
        super.getEventBus(message);
        // After destruction no event is handled, so no view of this screen is touched.
        if (destroyed) {
            return;
        }
        String action = message.message;
        // The channel reply carries one number, narrowed to a byte; any value other than 1 is
        // ignored.
        if (SppActions.twsChannelAction.equals(action)) {
            byte isTWSVoice = (byte) message.value;
            if (isTWSVoice == 1) {
                // A value of 1 confirms the new mode; the device's state is read back, and its
                // reply (twsStatusAction) shows it.
                SppDeviceManager.getInstance().requestSystemInfo();
            }
        }

        if (SppActions.twsStatusAction.equals(action)) {
            byte[] res = (byte[]) message.value;
            // A payload of zero or one byte holds no mode, since the mode sits at index 1.
            if (res.length <= 1) {
                return;
            }
            byte voiceMode = res[1];
            setVoiceState(voiceMode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tws;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.tws_settings);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mRlStereo.setSelected(false);
        // Asks the device for its state at once; the answer arrives as twsStatusAction and sets
        // the selection through setVoiceState.
        SppDeviceManager.getInstance().requestSystemInfo();
        // The holder is static and outlives this screen. On the first visit it points at the right
        // panel, which means not swapped. Later only its id is read, because it may be a view from
        // an earlier instance of this screen.
        if (SppActions.rightLayout == null) {
            SppActions.rightLayout = mRlRight;
        }
        // The sides were swapped earlier, so the icons are swapped as well
        if (SppActions.rightLayout.getId() == mRlLeft.getId()) {
            mImgVoiceLeft.setImageResource(R.mipmap.right_ic);
            mImgVoiceRight.setImageResource(R.mipmap.left_ic);
        }
        // The stereo row shows only when the device reports index 1.
        mRlStereo.setVisibility(DeviceStateHolder.getInstance().checkIndex(1) ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // Every mode change needs a live SPP link; without one the connect dialog shows and
        // nothing is sent.
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            showConnectDeviceDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_stereo:
                SppDeviceManager.getInstance().setVolumeValue((byte) 0);
                break;
            // The mode a side icon sends depends on the swap check. Unswapped, the left icon sends
            // 2 and the right icon sends 1; swapped, the left sends 1 and the right sends 2.
            case R.id.voice_left:
                if (SppActions.rightLayout.getId() == mRlLeft.getId()) {
                    SppDeviceManager.getInstance().setVolumeValue((byte) 1);
                } else {
                    SppDeviceManager.getInstance().setVolumeValue((byte) 2);
                }
                break;
            case R.id.voice_right:
                if (SppActions.rightLayout.getId() == mRlLeft.getId()) {
                    SppDeviceManager.getInstance().setVolumeValue((byte) 2);
                } else {
                    SppDeviceManager.getInstance().setVolumeValue((byte) 1);
                }
                break;
        }
    }

    public ValueAnimator exchangeLeftAnimator;
    public ValueAnimator exchangeRightAnimator;

    public void onViewClickedLeft(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.id_exchange:
                // Both animators stay null until the window first gains focus, so an earlier tap
                // on the exchange button does nothing.
                if (exchangeLeftAnimator != null) {
                    exchangeLeftAnimator.start();
                }
                if (exchangeRightAnimator != null) {
                    exchangeRightAnimator.start();
                }
                break;
        }
    }

    /**
     * Horizontal gap in pixels between the left edges of the two panels, measured on screen.
     */
    public int stereoDistance;
    /**
     * Only written in onWindowFocusChanged, where it is set to 0.
     */
    public int leftOffset;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the animators are rebuilt each time from the panels'
        // current screen positions.
        int[] pointL = new int[2];
        mRlLeft.getLocationOnScreen(pointL);
        int[] pointR = new int[2];
        mRlRight.getLocationOnScreen(pointR);
        leftOffset = 0;
        // For example, with the left panel at screen x 40 and the right panel at 340, the distance
        // is 300.
        stereoDistance = pointR[0] - pointL[0];
        // Over 500 ms the left panel's left edge runs from 0 up to stereoDistance (300 in the
        // example). layout() places it directly and keeps its top, bottom and width.
        exchangeLeftAnimator = ValueAnimator.ofInt(0, stereoDistance - leftOffset).setDuration(500);
        exchangeLeftAnimator.addUpdateListener(animation -> {
            int tran = (int) animation.getAnimatedValue();
            mRlLeft.layout(tran + leftOffset,
                    mRlLeft.getTop(),
                    tran + leftOffset + mRlLeft.getWidth(),
                    mRlLeft.getBottom());
        });
        exchangeRightAnimator = ValueAnimator.ofInt(0, stereoDistance - leftOffset).setDuration(500);
        exchangeRightAnimator.addUpdateListener(animation -> {
            int tran = (int) animation.getAnimatedValue();
            // This mirrors the left panel: the right panel's left edge runs from stereoDistance
            // down to 0.
            mRlRight.layout(stereoDistance - tran,
                    mRlRight.getTop(),
                    stereoDistance + mRlRight.getWidth() - tran,
                    mRlRight.getBottom());
        });
        // Only the right animator has an end listener. Both animators start together with the same
        // 500 ms duration, so its end marks the end of the swap.
        exchangeRightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swap the two sides. The holder flips to the other panel on every swap, so its id
                // tells onCreate whether the sides are swapped, also after a swap back.
                RelativeLayout movedRight = mRlLeft;
                // Trace from a first visit: the holder is the rl_right view, which differs from
                // mRlLeft, so it becomes the rl_left view; a second swap turns it back. After the
                // fields trade places, mRlLeft holds the rl_right view, so later id checks on this
                // screen compare against that view.
                SppActions.rightLayout = SppActions.rightLayout.getId() == mRlLeft.getId()
                        ? mRlRight : mRlLeft;
                mRlLeft = mRlRight;
                mRlRight = movedRight;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Mode 0 selects stereo; 1 and 2 select the side icon that sends that mode (see onViewClicked).
     */
    public final void setVoiceState(byte voiceState) {
        // Stores the mode, then selects at most one control: for example, mode 2 while unswapped
        // selects the left icon. Any value other than 0, 1 or 2 leaves all three unselected.
        this.voiceState = voiceState;
        boolean swapped = SppActions.rightLayout.getId() == mRlLeft.getId();
        mRlStereo.setSelected(voiceState == 0);
        mImgVoiceLeft.setSelected(voiceState == (swapped ? 1 : 2));
        mImgVoiceRight.setSelected(voiceState == (swapped ? 2 : 1));
    }

}
