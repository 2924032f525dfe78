/*
 * Drives the home screen: it fetches the hot song lists over the network into a grid, and shows
 * the connected speaker's name and battery level. loadHotMusic runs the request and shows a
 * spinning image until onNext or onError calls stopLoading. On success it fills musicList for the
 * adapter and songLists for click lookup. An SppConnection created in initData reports back
 * through the ProgressCallback methods: onComplete2 refreshes the name and add-device views, and
 * onProgress redraws the battery text. Connect, disconnect, battery and rename events from the
 * event bus re-run these same methods.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import app.net.RetrofitClient;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.OnlineAlbumGridAdapter;
import app.callback.ProgressCallback;
import app.device.connection.SppConnection;
import app.device.spp.DeviceStateHolder;
import app.device.spp.SppCommandManager;
import app.device.spp.SppDeviceManager;
import app.device.ui.SppActions;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.bean.MainMusicList;
import com.quavidex.cvoice2.functionmain.bean.SongList;
import com.quavidex.cvoice2.functionmain.mainfragment.activity.JLSettingActivity;
import com.quavidex.cvoice2.functionmain.mainfragment.activity.SettingActivity;
import com.quavidex.cvoice2.functionmain.weight.GridScrollView;
import com.quavidex.cvoice2.functionmusic.activity.PlatformMusicListActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseHomeFragment implements ProgressCallback {
    public TextView mTvDeviceName;
    public TextView mTvElectricity;

    public GridScrollView gvMusics;

    public TextView tvAddDevice;
    public ImageView imgAdd;

    public LinearLayout layNetworkError;
    public ImageView mImgLoading;
    public Animation loadingAnimation;

    /**
     * Grid items built from the last fetched song lists, one per SongList in the same order; the
     * click handler maps a grid position back to a SongList by matching names against songLists.
     */
    public List<MainMusicList.ContentBean> musicList = new ArrayList<>();
    public List<SongList> songLists = new ArrayList<>();
    public OnlineAlbumGridAdapter musicAdapter;
    /**
     * Created in initData and released in onDestroy; onComplete2 and onProgress read its
     * connection state, so they need it set first.
     */
    public SppConnection sppConnection;

    public MainFragment() {
    }

    /**
     * Acts only while an animation exists; nulling loadingAnimation lets the next loadHotMusic
     * start a fresh one.
     */
    public void stopLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
            if (mImgLoading != null) {
                mImgLoading.clearAnimation();
                mImgLoading.setVisibility(View.GONE);
            }
        }
    }

    public final void loadHotMusic() {
        // A load already showing the animation keeps it instead of starting another.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
            if (mImgLoading != null) {
                try {
                    mImgLoading.startAnimation(loadingAnimation);
                    mImgLoading.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        }
        // Emptied before the request; onNext refills it, and until then clicks past its size are
        // ignored by the index check in initData.
        musicList.clear();
        layNetworkError.setVisibility(View.GONE);
        gvMusics.setVisibility(View.VISIBLE);
        String songListType = getString(R.string.hot);
        // The response is observed on the main thread so the callbacks can touch views.
        RetrofitClient.getSongLists(songListType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<SongList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SongList> songLists) {
                stopLoading();
                for (SongList songlist : songLists) {
                    MainMusicList.ContentBean item = new MainMusicList.ContentBean();
                    item.setLogo(songlist.getSongListImage());
                    item.setName(songlist.getSongListName());
                    musicList.add(item);
                }
                // The parameter shadows the field, hence the qualified name; the field is replaced
                // wholesale so its names match the grid items just built.
                MainFragment.this.songLists.clear();
                MainFragment.this.songLists.addAll(songLists);
                musicAdapter.setItems(musicList);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the grid is swapped for the network error panel; a tv_refresh click
                // runs loadHotMusic again through onViewClicked.
                stopLoading();
                layNetworkError.setVisibility(View.VISIBLE);
                gvMusics.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        String message = event.message;
        if (SppActions.batteryPowerAction.equals(message) && mTvElectricity != null) {
            // The level arrives as a signed Byte; masking with 0xff gives 0 to 255, so byte -56
            // becomes 200 rather than a negative number.
            onProgress(((Byte) event.value) & 0xff);
        }
        if (SppActions.modifyDeviceNameAction.equals(message)) {
            setDeviceName(DeviceStateHolder.getInstance().getDeviceName());
        }
    }

    /**
     * Connection and disconnection broadcasts both lead to a full refresh of the device views on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage event) {
        String s = event.message;
        if ("_action_sppconnect".equals(s) || "_action_sppdisconnect".equals(s)) {
            onComplete2();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the connection made in initData before the base class tears down.
        sppConnection.release();
        stopLoading();
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        musicAdapter = new OnlineAlbumGridAdapter(getActivity());
        gvMusics.setAdapter(musicAdapter);
        gvMusics.setSelector(new ColorDrawable(0));
        gvMusics.setOnItemClickListener((adapterView, view, i, l) -> {
            // Ignores a click on a position the current list no longer has, such as while a reload
            // has emptied it.
            if (i >= musicList.size()) {
                return;
            }
            // Names link the grid item to its SongList; when two lists share a name, the first one
            // wins.
            for (SongList songlist : songLists) {
                if (songlist.getSongListName().equals(musicList.get(i).getName())) {
                    PlatformMusicListActivity.start(getActivity(), songlist);
                    break;
                }
            }
        });
        loadHotMusic();

        // Any earlier connection is released before a new one replaces it.
        if (sppConnection != null) sppConnection.release();
        sppConnection = new SppConnection(context, this);
        // Starts at 0% with the lowest icon until a battery reading arrives.
        mTvElectricity.setText("0%");
        mTvElectricity.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.electricity_1, 0, 0, 0);
        // Syncs the name, add-device views and battery straight away rather than waiting for a
        // connect event.
        sppConnection.callback.onComplete2();
        // The speaker's name opens its settings; a JieLi device has its own screen
        mTvDeviceName.setOnClickListener(v -> {
            if (SppCommandManager.getInstance().isConnected) {
                // the JieLi screen opens with the device's ADV info
                JLSettingActivity.start(getActivity());
            } else {
                startActivity(new Intent(context, SettingActivity.class));
            }
        });
    }

    @Override
    public void onUserVisible(boolean isVisible) {
        if (isVisible) {
            onComplete2();
        }
    }

    @Override
    public void onComplete2() {
        // When connected, command 25 with argument 1 is sent to the device; otherwise the battery
        // is reset to 0 through the connection's callback.
        if (sppConnection.isConnected()) {
            SppDeviceManager.getInstance().protocol.sendCommandFrame(25, (byte) 0x1);
        } else {
            sppConnection.callback.onProgress(0);
        }
        // Show the connected device's name, or the "no equipment" text otherwise
        String deviceName = sppConnection.context.getString(R.string.no_equipment);
        if (sppConnection.isConnected()) {
            BluetoothDevice bluetoothDevice = SppDeviceManager.getInstance().getBluetoothDevice();
            if (bluetoothDevice != null) {
                deviceName = bluetoothDevice.getName();
            }
        } else if (SppCommandManager.getInstance().isConnected && SppCommandManager.getInstance().getBluetoothDevice() != null) {
            deviceName = SppCommandManager.getInstance().getBluetoothDevice().getName();
        }
        mTvDeviceName.setText(deviceName);
        // Both add-device views follow sppConnection alone, so they stay visible when only
        // SppCommandManager is connected.
        tvAddDevice.setVisibility(sppConnection.isConnected() ? View.GONE : View.VISIBLE);
        imgAdd.setVisibility(sppConnection.isConnected() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgress(int value) {
        // The text shows only while a speaker is connected.
        mTvElectricity.setVisibility(sppConnection.isConnected() ? View.VISIBLE : View.GONE);
        mTvElectricity.setText(value + "%");
        // 30 and up gets the full icon, 20 to 29 the middle one, below 10 the lowest; 10 to 19
        // match no branch and keep the icon set before, e.g. 15 after 25 still shows the middle
        // icon.
        if (value >= 30) {
            mTvElectricity.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.electricity, 0, 0, 0);
        } else if (value >= 20 && value < 30) {
            mTvElectricity.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.electricity_2, 0, 0, 0);
        } else if (value < 10) {
            mTvElectricity.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.electricity_1, 0, 0, 0);
        }
    }

    public void setDeviceName(String name) {
        mTvDeviceName.setText(name);
    }

    /**
     * Called by the listeners MainFragment_ViewBinding attaches to tv_refresh and tv_add_device.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                loadHotMusic();
                break;
            case R.id.tv_add_device:// 设置连接设备
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
        }
    }
}
