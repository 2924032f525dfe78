/*
 * Presents a remote-control pad in which each button sends one control code to the connected
 * device through SppDeviceManager.setRemoteControl. onViewClicked maps the clicked view's id to
 * code 1 or to a code from 3 to 8. When there is no SPP connection, it shows the connect-device
 * dialog instead of sending. The back button has its own handler, onViewClickedLeft, which closes
 * the screen.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class RemoteControlActivity extends BaseTitleActivity {

    public static void start(Activity activity) {

        AppUtils.sendFloatAnimationBroadcast(activity);

        Intent intent = new Intent(activity, RemoteControlActivity.class);
        activity.startActivity(intent);
    }


    public ImageView mImgRemoteOpen;
    public ImageView mImgRemoteVoice;
    public ImageView mImgRemotePlus;
    public ImageView mImgRemoteLastSong;
    public ImageView mImgRemotePlay;
    public ImageView mImgRemoteNextSong;
    public ImageView mImgRemoteLess;


    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.remote_control_title);
        // Overrides the shared title bar's colours for this screen: dark title text on a white
        // bar.
        mTvTitle.setTextColor(ContextCompat.getColor(this,R.color.color_323232));
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mLayTitleBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
    }

    public void onViewClicked(View view) {
        // The connection check comes before the id switch, so no code is sent for any pad button
        // while disconnected.
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            showConnectDeviceDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.remote_open:
                SppDeviceManager.getInstance().setRemoteControl((byte) 1);
                break;
            case R.id.remote_voice:
                SppDeviceManager.getInstance().setRemoteControl((byte) 3);
                break;
            case R.id.remote_plus:
                SppDeviceManager.getInstance().setRemoteControl((byte) 8);
                break;
            case R.id.remote_last_song:
                SppDeviceManager.getInstance().setRemoteControl((byte) 4);
                break;
            case R.id.remote_play:
                SppDeviceManager.getInstance().setRemoteControl((byte) 5);
                break;
            case R.id.remote_next_song:
                SppDeviceManager.getInstance().setRemoteControl((byte) 6);
                break;
            case R.id.remote_less:
                SppDeviceManager.getInstance().setRemoteControl((byte) 7);
                break;
            // Any other id sends nothing.
            default:
                break;
        }
    }

    /**
     * Kept apart from onViewClicked so that the back button works without a device connection.
     */
    public void onViewClickedLeft(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
