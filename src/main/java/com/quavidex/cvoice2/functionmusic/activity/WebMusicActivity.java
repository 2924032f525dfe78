package com.quavidex.cvoice2.functionmusic.activity;

import app.device.ui.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmusic.adapter.MusicDetailListAdapter;
import com.quavidex.tulingvoice.util.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WebMusicActivity extends BaseActivity {
    @BindView(R.id.lay_title)
    public LinearLayout layTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.lay_root)
    public LinearLayout layRoot;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_stop)
    public ImageView ivStop;
    @BindView(R.id.lay_playlist)
    public LinearLayout layPlayList;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.rv_playlist)
    public RecyclerView rvPlaylist;
    @BindView(R.id.lay_copyright)
    public LinearLayout layCopyright;
    @BindView(R.id.tv_copyright)
    public TextView tvCopyright;
    @BindView(R.id.iv_copyright)
    public ImageView ivCopyright;
    @BindView(R.id.tv_url)
    public TextView tvUrl;

    /**
     * Holds this screen's copy of the manager's playlist, which item taps index into. It must
     * match the rows the adapter shows, or playList.get(i) picks the wrong track or goes out of
     * range.
     */
    public final ArrayList<MusicInfo> playList = new ArrayList<>();
    public MusicDetailListAdapter playListAdapter;

    /**
     * Starts the screen with a bare intent, since the activity takes all its state from
     * MusicPlayerManager rather than from extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, WebMusicActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_music;
    }

    public boolean useEventBus() {
        return true;
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        super.getEventBus(message);
        if (message == null) {
            return;
        }
        String msg = message.message;
        AppUtils.log("message==" + msg);
        if (msg.equals(Constants.ACTION_AIMUSIC_PLAYMUSIC)) {
            // Updates happen only while the playlist panel is open; a closed panel is reloaded
            // from the manager when iv_list is clicked.
            if (layPlayList.getVisibility() == View.VISIBLE) {
                ArrayList<MusicInfo> list = MusicPlayerManager.getInstance().getPlayListCommand();
                playList.clear();
                playList.addAll(list);
                // In this branch the adapter is given the manager's list itself, while playList
                // gets a separate element copy for tap lookups.
                playListAdapter.setData(list);
                playListAdapter.notifyDataSetChanged();
                tvNum.setText(getString(R.string.playlist_num, list.size()));
            }
        } else if (msg.equals(Constants.ACTION_AIMUSIC_GETPLAYLIST)) {
            if (layPlayList.getVisibility() == View.VISIBLE) {
                playList.clear();
                // The payload must be an ArrayList of MusicInfo; the cast does not check the
                // element type.
                ArrayList<MusicInfo> list = (ArrayList<MusicInfo>) message.value;
                playList.addAll(list);
                playListAdapter.setData(playList);
                playListAdapter.notifyDataSetChanged();
                tvNum.setText(getString(R.string.playlist_num, playList.size()));
                // Scrolls so the current track is in view, but only when it is outside the rows
                // already fully visible.
                scrollToItem(MusicPlayerManager.getInstance().musicIndex());
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pre:
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                MusicPlayerManager.getInstance().preMusicCommand();
                break;
            case R.id.iv_play:
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                // The buttons are swapped before the command is sent; the musicPlay and musicPause
                // callbacks later set the same state again.
                ivPlay.setVisibility(View.GONE);
                ivStop.setVisibility(View.VISIBLE);
                MusicPlayerManager.getInstance().startMusicByUserCommand();
                break;
            case R.id.iv_stop:
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                ivStop.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                break;
            case R.id.iv_next:
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                MusicPlayerManager.getInstance().nextMusicCommand();
                break;
            case R.id.iv_list:
                // The panel opens only when the manager reports a playlist. Rows are reloaded only
                // for a non-empty list, so an empty one leaves the previous rows in place.
                if (MusicPlayerManager.getInstance().hasPlayListCommand()) {
                    layPlayList.setVisibility(View.VISIBLE);
                    List<MusicInfo> list = MusicPlayerManager.getInstance().getPlayListCommand();
                    if (list != null && list.size() != 0) {
                        playList.clear();
                        playList.addAll(list);
                        playListAdapter.setData(playList);
                        tvNum.setText(getString(R.string.playlist_num, playList.size()));
                        scrollToItem(MusicPlayerManager.getInstance().musicIndex());
                    }
                }
                break;
            case R.id.tv_close:
            case R.id.view_top:
                layPlayList.setVisibility(View.GONE);
                break;
            case R.id.lay_copyright_desc:
                // The URL is filled in only when the panel opens, from the current track. With no
                // current track, the text from the last opening stays.
                if (layCopyright.getVisibility() == View.GONE) {
                    MusicInfo musicInfo = MusicPlayerManager.getInstance().getMusicInfoCommand();
                    if (musicInfo != null) {
                        tvUrl.setText(musicInfo.getUrl());
                    }
                    layCopyright.setVisibility(View.VISIBLE);
                    tvCopyright.setText(R.string.copyright_close);
                    ivCopyright.setVisibility(View.VISIBLE);
                } else {
                    layCopyright.setVisibility(View.GONE);
                    tvCopyright.setText(R.string.copyright);
                    ivCopyright.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Push the title bar and content below the system status bar
        int statusBarHeight = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, which leaves the height at 0
        // and the padding untouched.
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight != 0) {
            layTitle.setPadding(0, statusBarHeight, 0, 0);
            layRoot.setPadding(0, statusBarHeight, 0, 0);
        }

        rvPlaylist.setHasFixedSize(true);
        rvPlaylist.setLayoutManager(new LinearLayoutManager(this));
        playListAdapter = new MusicDetailListAdapter(currentActivity);
        rvPlaylist.setAdapter(playListAdapter);
        // Tapping the current track toggles pause and resume, while tapping any other row starts
        // playback of playList from that index and redraws every row.
        playListAdapter.setOnItemClickListener((view, i) -> {
            if (CVoiceApplication.getInstance().isBusy()) {
                return;
            }

            // Matching the manager's current track avoids restarting a song the user only meant to
            // pause or resume.
            if (MusicPlayerManager.getInstance().theSamePlayMusic(playList.get(i))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
            } else {
                MusicPlayerManager.getInstance().playMusicCommand(playList, i);
                playListAdapter.notifyDataSetChanged();
            }
        });

        CVoiceApplication.getInstance().getPlayService().setRootView(layRoot);
        // The manager keeps this listener, and with it this activity's views, until onDestroy
        // removes it.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);
        // Syncs the buttons with a track that was already playing before the screen opened;
        // otherwise the layout's initial visibilities stand.
        if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
            ivPlay.setVisibility(View.GONE);
            ivStop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the manager stops calling into views that are
        // being torn down.
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    public final void scrollToItem(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) rvPlaylist.getLayoutManager();
        int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
        if (position < firstVisibleItem || position > lastVisibleItem) {
            // The scroll is delayed by 100 ms and delivered on the main thread scheduler. This
            // gives the adapter time to lay out the new data before scrolling.
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> rvPlaylist.scrollToPosition(position));
        }
    }

    /**
     * Callbacks with empty bodies ignore those events. musicPlay and musicCompleted change views
     * directly, so they rely on being invoked on the main thread.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {

        @Override
        public void musicPreparing() {

        }

        @Override
        public void playerInfo(MusicInfo info) {

        }

        @Override
        public void musicPlay() {
            ivPlay.setVisibility(View.GONE);
            ivStop.setVisibility(View.VISIBLE);
            // Redraws the rows so the adapter can reflect the new playing state; this is skipped
            // while the RecyclerView itself is not visible.
            if (rvPlaylist.getVisibility() == View.VISIBLE) {
                playListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void musicPause() {
            // Unlike musicPlay and musicCompleted, this callback re-posts its view updates through
            // the main thread scheduler rather than touching views directly.
            Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        ivStop.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        if (rvPlaylist.getVisibility() == View.VISIBLE) {
                            playListAdapter.notifyDataSetChanged();
                        }
                    });
        }

        @Override
        public void musicStop() {

        }

        @Override
        public void musicCompleted() {
            // A finished track leaves the screen in the same button state as a pause, ready for
            // the user to press play.
            ivStop.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            if (rvPlaylist.getVisibility() == View.VISIBLE) {
                playListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void musicBuffering() {

        }

        @Override
        public void playMode(int mode) {

        }

        @Override
        public void musicError() {

        }

        @Override
        public void musicRelease() {

        }
    };

}
