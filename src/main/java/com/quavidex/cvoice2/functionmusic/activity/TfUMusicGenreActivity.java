/*
 * A remote-key screen for music the speaker plays by itself. start passes a title, and onCreate
 * shows it, sets the disconnected tip from SppDeviceManager's current link state and registers
 * this screen as a connection listener, so the tip follows the link while the screen is alive.
 * onDestroy removes the listener and must stay paired with the add in onCreate. Clicks reach
 * onViewClicked through the generated binding, and each key is sent to the speaker as one
 * remote-control byte.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.device.spp.SppDeviceManager;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.spplib.audiospp.SppConnectStateListener;

/**
 * Music from the speaker's TF card or USB drive. LocalMusicFragment has already switched the
 * speaker's work mode (1 TF, 2 USB); the speaker plays the files itself and this screen sends it
 * the previous, play/pause and next keys.
 */
public class TfUMusicGenreActivity extends BaseTitleActivity implements SppConnectStateListener {

    /**
     * Filled in by TfUMusicGenreActivity_ViewBinding and cleared by its unbind.
     */
    public LinearLayout layDisconnectedTip;

    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, TfUMusicGenreActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tfu_music_genre;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        // Set here from the current link state, because the listener added next is only called on
        // connect and disconnect events.
        layDisconnectedTip.setVisibility(SppDeviceManager.getInstance().isSppConnected() ? View.GONE : View.VISIBLE);
        SppDeviceManager.getInstance().addSppConnectStateListener(this);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy; otherwise the manager would keep calling a finished
        // screen.
        SppDeviceManager.getInstance().removeSppConnectStateListener(this);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Back is handled before the connection check, so it works when no speaker is connected.
        if (view.getId() == R.id.btnLeft) {
            finish();
            return;
        }
        // The keys only mean something to a connected speaker.
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            showConnectDeviceDialog();
            return;
        }
        // Remote key codes as on the remote control screen: 4 previous, 5 play/pause, 6 next.
        switch (view.getId()) {
            case R.id.tv_tf_pre:
                SppDeviceManager.getInstance().setRemoteControl((byte) 4);
                break;
            case R.id.tv_tf_play:
                SppDeviceManager.getInstance().setRemoteControl((byte) 5);
                break;
            case R.id.tv_tf_next:
                SppDeviceManager.getInstance().setRemoteControl((byte) 6);
                break;
        }
    }

    @Override
    public void onSppConnected(BluetoothDevice device) {
        layDisconnectedTip.setVisibility(View.GONE);
    }

    @Override
    public void onSppDisConnected(BluetoothDevice device) {
        layDisconnectedTip.setVisibility(View.VISIBLE);
    }
}
