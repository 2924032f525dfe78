/*
 * Screen shown while the device is disconnected. One button switches the host MainActivity to
 * MainFragment as an experience mode, and the other opens the system Bluetooth settings. It also
 * listens on EventBus for the "_action_sppconnect" message and then switches to MainFragment the
 * same way. Clicks reach onClickViewed through the generated binding.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 断开蓝牙
 */
public class MainDisConnectFragment extends BaseHomeFragment {

    /**
     * Left empty; the binding alone wires the buttons.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_disconnect;
    }


    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.experience_mode:
                // getActivity is null once the fragment is detached, and the switch is skipped
                // then.
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.switchFragment(MainFragment.class);

                }
                break;
            case R.id.tv_connect:

                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage eventBusBean) {
        // The constant comes first, so a null message just fails the match.
        if ("_action_sppconnect".equals(eventBusBean.message)) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.switchFragment(MainFragment.class);
            }
        }

    }
}
