/*
 * Drives the now-playing detail screen: track title and artist, album art, elapsed and total time,
 * seek bar, play/pause, previous/next, a play-mode toggle and a slide-up playlist panel. onCreate
 * fills the views from the MusicPlayerManager singleton, then registers musicStatusListener in its
 * otherListeners and this activity as an SPP connection listener; onDestroy removes both. Player
 * callbacks swap the play icon, loading spinner and labels through uiHandler or runOnUiThread,
 * while progressRunnable reposts itself every second on progressHandler to advance the time and
 * seek bar. The started and playlistDirty flags hold back adapter refreshes while the activity is
 * stopped, and the runtime type of the manager's platform decides which controls appear.
 */
package com.quavidex.cvoice2.functionmusic.activity;


import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.AppUtils;
import app.device.spp.SppDeviceManager;
import app.music.platform.MusicPlayerManager;
import app.music.ai.AiMusicPlatform;
import app.player.music.PlayerFactory;
import app.music.engine.online.OnlineEngine;
import app.music.voice.VoiceEngine;
import app.cvoice.core.music.ui.MusicDetailAlphaChangeListener;
import app.cvoice.core.music.ui.MusicDetailScrollListener;
import app.cvoice.core.music.ui.MusicDetailSeekBarChangeListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.weight.CircleImageView;
import com.quavidex.cvoice2.functionmain.weight.FingerViewGroup;
import com.quavidex.cvoice2.functionmusic.adapter.MusicDetailListAdapter;
import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.tulingvoice.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class MusicDetailActivity extends BaseActivity implements SppConnectStateListener {

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId; they are public, so the
     * listener objects that receive this activity in onCreate can also reach them.
     */
    @BindView(R.id.swipe_out)public FingerViewGroup mSwipeOutView;
    @BindView(R.id.img_album)public CircleImageView mImgAlbum;
    @BindView(R.id.tv_songname)public TextView mTvSongName;
    @BindView(R.id.tv_singer)public TextView mTvSinger;
    @BindView(R.id.img_music_mode)public ImageView mImgMusicMode;
    @BindView(R.id.tv_cur_time)public TextView mTvCurTime;
    @BindView(R.id.tv_whole_time)public TextView mTvWholeTime;
    @BindView(R.id.img_playstatus)public ImageView mImgPlayStatus;
    @BindView(R.id.rl_music_list)public RelativeLayout rlMusicList;
    @BindView(R.id.ll_playlist)public LinearLayout mLlPlaylist;
    @BindView(R.id.tv_num)public TextView mTvNum;
    @BindView(R.id.recyclerView)public RecyclerView mRecyclerView;
    @BindView(R.id.lay_disconnected_tip)public LinearLayout layDisconnectedTip;
    @BindView(R.id.sbar_cur_duration)public SeekBar mSeekCurDuration;
    @BindView(R.id.img_music_status_loading)public ImageView mImgMusicStatusLoading;

    /**
     * Copy of the manager's playlist, refilled when the panel opens or a playlist event arrives;
     * the item click handler indexes it by adapter position, so its order must match the adapter's
     * rows.
     */
    public ArrayList<MusicInfo> playList = new ArrayList<>();
    public MusicDetailListAdapter adapter;
    /**
     * While true, progressRunnable still updates the time text but leaves the seek bar's progress
     * alone, so a drag in progress is not overwritten.
     */
    public boolean isSeeking;
    /**
     * Mirrors the last player callback; the play/pause button reads it to decide between pausing
     * and starting.
     */
    public boolean isPlaying = false;
    /**
     * Set when an adapter refresh is asked for while started is false; onStart clears it and does
     * the refresh.
     */
    public boolean playlistDirty;
    /**
     * True between onStart and onStop.
     */
    public boolean started;
    /**
     * When true, finish keeps the default transition instead of sliding the screen down.
     */
    public boolean skipExitAnimation = false;
    /**
     * Set together with scrollTargetPosition only in the branch of smoothScrollToMusic where the
     * target lies below the last visible row.
     */
    public boolean scrollPending; // 标志位，表示是否需要执行滚动动画
    public int scrollTargetPosition; // 保存滚动的目标位置

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_detail;
    }

    /**
     * Built while the activity is constructed, so its posts run on the main looper; onDestroy
     * clears its queue and nulls it.
     */
    public Handler uiHandler = new Handler();

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition runs after super.finish, with no enter animation and a
        // slide-to-bottom exit for this screen.
        if (!skipExitAnimation) {
            overridePendingTransition(0, R.anim.ani_slide_to_bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log("onCreate");
        // When BaseActivity reports statusBarApplied, the status bar height is added to this
        // margin so the content starts below the bar.
        float marginTop = getResources().getDimension(R.dimen.activitymusicdetail_margintop);
        if (statusBarApplied) {
            mSwipeOutView.setPadding(0, (int) (AppUtils.getStatusBarHeight() + marginTop), 0, 0);
        } else {
            mSwipeOutView.setPadding(0, (int) (marginTop), 0, 0);
        }
        mSwipeOutView.setOnAlphaChangeListener(new MusicDetailAlphaChangeListener(this));

        // Captured once and used for the rest of onCreate.
        final boolean isOnline = MusicPlayerManager.getInstance().platform instanceof OnlineEngine;
        MusicInfo playerInfo = MusicPlayerManager.getInstance().getMusicInfoCommand();
        if (playerInfo != null) {
            String title = playerInfo.getTitle();
            String artist = playerInfo.getArtist();
            // Duration is in milliseconds; formatTime takes milliseconds and the seek bar counts
            // whole seconds, so 215500 ms gives a max of 215, and a position of 61800 ms gives
            // progress 61.
            int duration = (int) playerInfo.getDuration();
            // Only when both strings are empty does the no-song placeholder appear; otherwise each
            // label is shown only if its own text is non-empty.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(artist)) {
                mTvSongName.setVisibility(View.VISIBLE);
                mTvSinger.setVisibility(View.GONE);
                mTvSongName.setText(R.string.no_song);
            } else {
                if (TextUtils.isEmpty(title)) {
                    mTvSongName.setVisibility(View.GONE);
                } else {
                    mTvSongName.setVisibility(View.VISIBLE);
                    mTvSongName.setText(title);
                }
                if (TextUtils.isEmpty(artist)) {
                    mTvSinger.setVisibility(View.GONE);
                } else {
                    mTvSinger.setVisibility(View.VISIBLE);
                    mTvSinger.setText(artist);
                }
            }
            // A zero duration or an online platform means no known length, so the default duration
            // text is shown and the mode button and list entry are hidden.
            if (duration != 0 && !isOnline) {
                mImgMusicMode.setVisibility(View.VISIBLE);
                rlMusicList.setVisibility(View.VISIBLE);
                mTvWholeTime.setText(AppUtils.formatTime(duration));
                mTvCurTime.setText(AppUtils.formatTime(MusicPlayerManager.getInstance().getCurMusicPositionCommand()));
                mSeekCurDuration.setMax(duration / 1000);
                mSeekCurDuration.setProgress((int) (MusicPlayerManager.getInstance().getCurMusicPositionCommand() / 1000));
            } else {
                mTvWholeTime.setText(getString(R.string.default_duratio));
                mImgMusicMode.setVisibility(View.INVISIBLE);
                rlMusicList.setVisibility(View.GONE);
            }
            // These run after the branch above and override it by platform type, hiding the list
            // entry and mode button for OnlineEngine or VoiceEngine even when a duration is known.
            updateMusicListVisibility();
            updateModeButtonVisibility();
        } else {
            // With no current track info, the placeholder title is shown and the time, seek bar
            // and list entry keep their layout defaults.
            mTvSongName.setVisibility(View.VISIBLE);
            mTvSinger.setVisibility(View.GONE);
            mTvSongName.setText(R.string.no_song);
        }
        updatePlayModeIcon();

        // The progress loop starts only if music is already playing; otherwise musicPlay starts it
        // later through updatePlaybackUi.
        boolean isMusicPlaying = MusicPlayerManager.getInstance().isMusicPlayingCommand();
        if (isMusicPlaying) {
            mImgPlayStatus.setImageResource(R.mipmap.play_ic);
            progressHandler.post(progressRunnable);
            isPlaying = true;
        } else {
            mImgPlayStatus.setImageResource(R.mipmap.stop_ic);
            isPlaying = false;
        }

        // playerInfo may be null here; the last argument tells loadAlbumArt whether the platform
        // is a PlayerFactory, and R.mipmap.bitmap is the fallback image.
        AppUtils.loadAlbumArt(mImgAlbum,playerInfo, R.mipmap.bitmap,MusicPlayerManager.getInstance().platform instanceof PlayerFactory);

        // Initialize the state of sbar_cur_duration
        final boolean shouldDisableSeekBar = MusicPlayerManager.getInstance().platform instanceof OnlineEngine || MusicPlayerManager.getInstance().platform instanceof AiMusicPlatform;
        // Online and AI platforms get a non-draggable bar; updatePlaybackUi later sets this again,
        // enabling it unless the platform is an AiMusicPlatform.
        if (shouldDisableSeekBar) {
            // 禁用SeekBar的拖动功能
            mSeekCurDuration.setEnabled(false);
        } else {
            // 启用SeekBar的拖动功能
            mSeekCurDuration.setEnabled(true);
        }
        mSeekCurDuration.setOnSeekBarChangeListener(new MusicDetailSeekBarChangeListener(this));
        // Initial state only; onSppConnected and onSppDisConnected keep the tip in sync once this
        // activity is registered at the end of onCreate.
        layDisconnectedTip.setVisibility(SppDeviceManager.getInstance().isSppConnected() ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MusicDetailListAdapter(currentActivity);
        mRecyclerView.setAdapter(adapter);
        // Ignored while the application reports busy; tapping the row of the track already playing
        // toggles pause and start, while any other row starts playList from that position and
        // redraws the rows.
        adapter.setOnItemClickListener((itemView, position) -> {
            if (CVoiceApplication.getInstance().isBusy()) {
                return;
            }
            if (MusicPlayerManager.getInstance().theSamePlayMusic(playList.get(position))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
            } else {
                MusicPlayerManager.getInstance().playMusicCommand(playList, position);
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.addOnScrollListener(new MusicDetailScrollListener(this));
        // Paired with the removal in onDestroy; until then the manager holds a reference to this
        // listener and, through it, the activity.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);

        // Only music states 1 (preparing) and 4 (buffering) start with the loading spinner shown.
        int musicState = CVoiceApplication.getInstance().getMusicState();
        // Other states leave the spinner hidden until a preparing or buffering callback arrives.
        if (musicState == 1 || musicState == 4) {
            showLoadingIndicator();
        }
        SppDeviceManager.getInstance().addSppConnectStateListener(this);
    }

    /**
     * Main-looper handler that drives progressRunnable; onDestroy removes the runnable and nulls
     * it.
     */
    public Handler progressHandler = new Handler();
    // 创建Runnable对象，每秒更新一次歌曲的播放进度
    public Runnable progressRunnable = new Runnable() {
        // Reposts itself every 1000 ms and stops only when showStopState, musicBuffering,
        // updatePlaybackUi or onDestroy removes it; updatePlaybackUi removes before posting, so at
        // most one loop runs from there.
        @Override
        public void run() {
            // 获取当前的播放进度（单位为毫秒）
            int curPosition = (int) MusicPlayerManager.getInstance().getCurMusicPositionCommand();
            // 更新进度条和时间显示
            if (!(MusicPlayerManager.getInstance().platform instanceof OnlineEngine)) {
                mTvCurTime.setText(AppUtils.formatTime(curPosition));
                if (!isSeeking) {
                    mSeekCurDuration.setProgress(curPosition / 1000);
                }
            }
            // 每秒更新一次
            progressHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Receives player state changes from the manager; view updates are posted through uiHandler or
     * runOnUiThread so they run on the main thread.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {

        // Hides the spinner, posts updatePlaybackUi, which restarts the progress loop and the play
        // icon, and redraws the rows when the list is visible.
        @Override
        public void musicPlay() {
            AppUtils.log("musicPlay");
            isPlaying = true;
            hideLoadingIndicator(); // 隐藏加载状态
            uiHandler.post(() ->
                    updatePlaybackUi());
            runOnUiThread(() -> {
                boolean isRecyclerViewVisible = mRecyclerView.getVisibility() == View.VISIBLE;
                if (isRecyclerViewVisible) {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void musicPause() {
            AppUtils.log("musicPause");
            isPlaying = false;
            showStopState();
        }

        @Override
        public void musicPreparing() {
            AppUtils.log("musicPreparing");
            super.musicPreparing();
            // 这里可以隐藏原本的“停止图标”，显示加载图标
            runOnUiThread(() -> showLoadingIndicator());
        }

        @Override
        public void musicBuffering() {
            AppUtils.log("musicBuffering");
            runOnUiThread(() -> {
                isPlaying = false;
                progressHandler.removeCallbacks(progressRunnable);
                showLoadingIndicator(); // 显示加载状态
            });
        }

        @Override
        public void musicStop() {
            AppUtils.log("musicStop");
            isPlaying = false;
            hideLoadingIndicator(); // 隐藏加载状态
            showStopState();
            runOnUiThread(() -> {
                boolean isRecyclerViewVisible = mRecyclerView.getVisibility() == View.VISIBLE;
                if (isRecyclerViewVisible) {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void musicCompleted() {
            AppUtils.log("musicCompleted");
            isPlaying = false;
            showStopState();
        }

        @Override
        public void musicRelease() {
            AppUtils.log("musicRelease");
            musicPause();
            String title = CVoiceApplication.getInstance().getApplicationContext().getString(R.string.no_song);
            MusicInfo playerInfo = new MusicInfo();
            playerInfo.setTitle(title);
            updateMusicInfo(playerInfo);
        }

        @Override
        public void musicError() {
            AppUtils.log("musicError");
            hideLoadingIndicator(); // 隐藏加载状态
            isPlaying = false;
            showStopState();
        }

        @Override
        public void playMode(int mode) {
            if (mode == Constants.MODLE_ORDER) {
                mImgMusicMode.setImageResource(R.mipmap.content_switching);
            } else if (mode == Constants.MODLE_RANDOM) {
                mImgMusicMode.setImageResource(R.mipmap.shuffle_play);
            } else if (mode == Constants.MODLE_SINGLE) {
                mImgMusicMode.setImageResource(R.mipmap.single_cycle);
            }
        }

        @Override
        public void playerInfo(MusicInfo musicInfo) {
            updateMusicInfo(musicInfo);
        }
    };

    /**
     * Reads the fields right away, applies them on uiHandler, and ignores null; unlike onCreate it
     * changes only the seek bar's max, not its progress or the mode and list visibility.
     */
    public final void updateMusicInfo(MusicInfo playerInfo) {
        if (playerInfo != null) {
            String artist = playerInfo.getArtist();
            final String title = playerInfo.getTitle();
            final int duration = (int) (playerInfo.getDuration());
            AppUtils.log("duration==" + duration);

            uiHandler.post(() -> {
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(artist)) {
                    mTvSongName.setVisibility(View.VISIBLE);
                    mTvSinger.setVisibility(View.GONE);
                    mTvSongName.setText(R.string.no_song);
                } else {
                    if (TextUtils.isEmpty(title)) {
                        mTvSongName.setVisibility(View.GONE);
                    } else {
                        mTvSongName.setVisibility(View.VISIBLE);
                        mTvSongName.setText(title);
                    }

                    if (TextUtils.isEmpty(artist)) {
                        mTvSinger.setVisibility(View.GONE);
                    } else {
                        mTvSinger.setVisibility(View.VISIBLE);
                        mTvSinger.setText(artist);
                    }
                }
                // Same rule as onCreate: a zero duration or online platform shows the default text
                // and leaves the seek bar's max untouched.
                if (duration != 0 && !(MusicPlayerManager.getInstance().platform instanceof OnlineEngine)) {
                    mTvWholeTime.setText(AppUtils.formatTime(duration));
                    mSeekCurDuration.setMax(duration / 1000);
                } else {
                    mTvWholeTime.setText(getString(R.string.default_duratio));
                }

                // Album art comes from the manager's current track, not from the argument passed
                // in.
                MusicInfo playerInfoCommand = MusicPlayerManager.getInstance().getMusicInfoCommand();
                AppUtils.loadAlbumArt(mImgAlbum,playerInfoCommand, R.mipmap.bitmap,MusicPlayerManager.getInstance().platform instanceof PlayerFactory);
            });
        }
    }

    public final void updatePlayModeIcon() {
        // Maps the three mode constants to icons; any other value keeps the current icon.
        int playMode = MusicPlayerManager.getInstance().getPlayMode();
        AppUtils.log("playMode==" + playMode);
        if (playMode == Constants.MODLE_ORDER) {
            mImgMusicMode.setImageResource(R.mipmap.content_switching);
        } else if (playMode == Constants.MODLE_RANDOM) {
            mImgMusicMode.setImageResource(R.mipmap.shuffle_play);
        } else if (playMode == Constants.MODLE_SINGLE) {
            mImgMusicMode.setImageResource(R.mipmap.single_cycle);
        }
    }

    /**
     * Hides the playlist entry for OnlineEngine and VoiceEngine platforms and shows it for all
     * others.
     */
    public final void updateMusicListVisibility() {
        final boolean isOnline = MusicPlayerManager.getInstance().platform instanceof OnlineEngine;
        final boolean isAi = MusicPlayerManager.getInstance().platform instanceof VoiceEngine;
        if (isOnline || isAi) {
            rlMusicList.setVisibility(View.GONE);
        } else {
            rlMusicList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the mode button keeps its space in the layout when hidden.
     */
    public final void updateModeButtonVisibility() {
        final boolean isOnline = MusicPlayerManager.getInstance().platform instanceof OnlineEngine;
        final boolean isAi = MusicPlayerManager.getInstance().platform instanceof VoiceEngine;
        if (isOnline || isAi) {
            mImgMusicMode.setVisibility(View.INVISIBLE);
        } else {
            mImgMusicMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on every musicPlay: restarts the progress loop, refreshes the total time, seek bar
     * and controls, and syncs the playlist panel.
     */
    public void updatePlaybackUi() {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
        mImgPlayStatus.setImageResource(R.mipmap.play_ic);
        long duration = MusicPlayerManager.getInstance().getMusicDurationCommand();

        final boolean isOnline = MusicPlayerManager.getInstance().platform instanceof OnlineEngine;
        final boolean isAi = MusicPlayerManager.getInstance().platform instanceof AiMusicPlatform;

        // duration is a long here, so the seek bar's max is the cast of duration / 1000; for
        // example 180000 ms gives 180.
        if (duration == 0 || isOnline) {
            mTvWholeTime.setText(getString(R.string.default_duratio));
            mImgMusicMode.setVisibility(View.INVISIBLE);
            rlMusicList.setVisibility(View.GONE);
        } else {
            mTvWholeTime.setText(AppUtils.formatTime(duration));
            mImgMusicMode.setVisibility(View.VISIBLE);
            rlMusicList.setVisibility(View.VISIBLE);
            mSeekCurDuration.setMax((int) (duration / 1000));
            // 启用SeekBar的拖动功能
            if (isAi) {
                mSeekCurDuration.setEnabled(false);
            } else {
                mSeekCurDuration.setEnabled(true);
            }

        }

        // With no playlist the panel is closed, so the scroll check below only applies while a
        // playlist exists.
        if (!MusicPlayerManager.getInstance().hasPlayListCommand()) {
            mLlPlaylist.setVisibility(View.GONE);
        }

        // 更新播放模式图标
        updatePlayModeIcon();


        // 如果列表当前显示，同步列表显示的位置
        if (mLlPlaylist.getVisibility() == View.VISIBLE) {
            if (MusicPlayerManager.getInstance().hasPlayListCommand()) {
                AppUtils.log("index==" + MusicPlayerManager.getInstance().musicIndex());
                smoothScrollToMusic(mRecyclerView, MusicPlayerManager.getInstance().musicIndex());
            }
        }

        // Runs after the duration branch, so for OnlineEngine or VoiceEngine it overrides the
        // visibilities set above.
        updateMusicListVisibility();
        updateModeButtonVisibility();

        // Either redraw now or leave the refresh for onStart.
        if (started) {
            // 如果Activity正在前台运行，立即刷新UI
            adapter.notifyDataSetChanged();
        } else {
            // 如果Activity背后运行，设置标志位，等待Activity回到前台后刷新UI
            playlistDirty = true;
        }

    }

    /**
     * Posted on uiHandler; callers set isPlaying themselves, since this only changes the icon, the
     * progress loop and the rows.
     */
    public void showStopState() {
        uiHandler.post(() -> {
            mImgPlayStatus.setImageResource(R.mipmap.stop_ic);
            progressHandler.removeCallbacks(progressRunnable);

            boolean isRecyclerViewVisible = mRecyclerView.getVisibility() == View.VISIBLE;
            if (isRecyclerViewVisible) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        if (eventBusMessage != null) {
            String message = eventBusMessage.message;
            AppUtils.log("message==" + message);
            if (message.equals(Constants.ACTION_AIMUSIC_PLAYMUSIC)) {
                boolean isVisitll = mLlPlaylist.getVisibility() == View.VISIBLE;
                if (isVisitll) {
                    // The adapter gets the manager's list here, while playList gets a copy; the
                    // click handler reads playList, so both must hold the same tracks in the same
                    // order.
                    ArrayList<MusicInfo> list = MusicPlayerManager.getInstance().getPlayListCommand();
                    playList.clear();
                    playList.addAll(list);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    mTvNum.setText(getString(R.string.playlist_num, list.size()));
                }
            } else if (message.equals(Constants.ACTION_AIMUSIC_GETPLAYLIST)) {
                boolean isVisitll = mLlPlaylist.getVisibility() == View.VISIBLE;
                if (isVisitll) {
                    playList.clear();

                    // value must be an ArrayList of MusicInfo for this message; any other type
                    // throws ClassCastException at this cast.
                    ArrayList<MusicInfo> list = (ArrayList<MusicInfo>) eventBusMessage.value;
                    playList.addAll(list);

                    adapter.setData(playList);
                    mTvNum.setText(getString(R.string.playlist_num, playList.size()));
                    AppUtils.log("index==" + MusicPlayerManager.getInstance().musicIndex());
                    // 将列表滑到当前播放音乐的位置
                    smoothScrollToMusic(mRecyclerView, MusicPlayerManager.getInstance().musicIndex());

                    if (started) {
                        adapter.notifyDataSetChanged();
                    } else {
                        playlistDirty = true;
                    }
                }
            } else if (message.equals(Constants.ACTION_LOCALMUSIC_PLAYMUSIC)) {
                // 判断Activity是否正在前台运行
                if (started) {
                    // 如果Activity正在前台运行，立即刷新UI
                    adapter.notifyDataSetChanged();
                } else {
                    // 如果Activity背后运行，设置标志位，等待Activity回到前台后刷新UI
                    playlistDirty = true;
                }
            }
        }
    }

    @OnClick({R.id.rl_msuic_next, R.id.img_playstatus, R.id.rl_music_pre, R.id.rl_music_list, R.id.rl_music_mode,
            R.id.rl_up, R.id.tv_close, R.id.view_lay_playlist_transparency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_up:
                finish();
                break;
            // Tapping the transparent overlay behind the panel closes it the same way as the close
            // button.
            case R.id.view_lay_playlist_transparency:
            case R.id.tv_close:
                mLlPlaylist.setVisibility(View.GONE);
                break;
            case R.id.rl_music_list:
                // The panel becomes visible before the list is checked, so a null or empty list
                // leaves it open with its previous contents.
                if (MusicPlayerManager.getInstance().hasPlayListCommand()) {
                    mLlPlaylist.setVisibility(View.VISIBLE);
                    List<MusicInfo> list = MusicPlayerManager.getInstance().getPlayListCommand();
                    if (list == null || list.size() == 0) return;
                    playList.clear();
                    playList.addAll(list);
                    adapter.setData(playList);
                    mTvNum.setText(getString(R.string.playlist_num, playList.size()));
                    // 将列表滑到当前播放音乐的位置
                    int index = MusicPlayerManager.getInstance().musicIndex();
                    AppUtils.log("index==" + index);
                    smoothScrollToMusic(mRecyclerView, index);
                }
                break;
            case R.id.rl_music_mode:
                // Cycles ORDER to RANDOM to SINGLE and back to ORDER; the icon is not changed
                // here, since the playMode callback and updatePlayModeIcon set it.
                int mode = MusicPlayerManager.getInstance().getPlayMode();
                if (mode == Constants.MODLE_ORDER) {
                    MusicPlayerManager.getInstance().setPlayMode(Constants.MODLE_RANDOM);
                } else if (mode == Constants.MODLE_RANDOM) {
                    MusicPlayerManager.getInstance().setPlayMode(Constants.MODLE_SINGLE);
                } else if (mode == Constants.MODLE_SINGLE) {
                    MusicPlayerManager.getInstance().setPlayMode(Constants.MODLE_ORDER);
                }
                break;
            case R.id.rl_music_pre:
                // Previous, play/pause and next are ignored while the application is busy; the
                // panel and mode controls are not gated.
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                MusicPlayerManager.getInstance().preMusicCommand();
                break;
            case R.id.img_playstatus:
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                // Decides from the isPlaying field, whereas the list click handler asks the
                // manager directly.
                if (isPlaying) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
                break;
            case R.id.rl_msuic_next:
                if (CVoiceApplication.getInstance().isBusy()) {
                    return;
                }
                MusicPlayerManager.getInstance().nextMusicCommand();
                break;
        }
    }

    /**
     * Runs after 100 ms, after adapter data set just before has had a chance to lay out; for
     * example, with rows 3 to 9 visible, target 5 gives offset 2, and a child top of 240 px
     * scrolls by 240 so row 5 reaches the top.
     */
    public final void smoothScrollToMusic(RecyclerView recyclerView, final int position) {
        // 创建一个Handler对象
        Handler handler = new Handler();
        // 使用postDelayed方法，延迟100毫秒执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取RecyclerView的第一个可见项的位置
                int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                // 获取RecyclerView的最后一个可见项的位置
                int last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

                if (position < first) {
                    // 如果目标位置在屏幕上方，直接跳转到该位置
                    recyclerView.smoothScrollToPosition(position);
                } else if (position <= last) {
                    // 如果目标位置在屏幕内，使用平滑动画滑动到该位置
                    int offset = position - first;
                    // offset indexes the attached children, which works when they hold consecutive
                    // positions starting at first.
                    if (offset >= 0 && offset < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(offset).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // 如果目标位置在屏幕下方，直接跳转到该位置
                    recyclerView.smoothScrollToPosition(position);
                    // 设置滚动目标位置和标志位，用于处理滚动状态改变事件
                    scrollTargetPosition = position;
                    scrollPending = true;
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        AppUtils.log("onDestroy");
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler = null;
        }
        hideLoadingIndicator();
        SppDeviceManager.getInstance().removeSppConnectStateListener(this);
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // 当Activity回到前台时，检查是否需要刷新UI
        if (playlistDirty) {
            playlistDirty = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下返回键
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (mLlPlaylist.getVisibility() == View.VISIBLE) {
                    mLlPlaylist.setVisibility(View.GONE);
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSppConnected(BluetoothDevice device) {
        layDisconnectedTip.setVisibility(View.GONE);
    }

    @Override
    public void onSppDisConnected(BluetoothDevice device) {
        layDisconnectedTip.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the play/pause button for the spinner; the animation is loaded on every call and given
     * a linear interpolator so it turns at a steady speed.
     */
    public void showLoadingIndicator() {
        runOnUiThread(() -> {
            // 显示加载指示器，例如旋转的加载图标等
            if (mImgMusicStatusLoading != null) {
                mImgMusicStatusLoading.setVisibility(View.VISIBLE);
            }
            if (mImgPlayStatus != null) {
                mImgPlayStatus.setVisibility(View.GONE);
            }
            // 播放加载动画
            Animation loadingAnimation = AnimationUtils.loadAnimation(
                    currentActivity, R.anim.anim_musicdetail_musicstatusloading);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            if (mImgMusicStatusLoading != null) {
                mImgMusicStatusLoading.startAnimation(loadingAnimation);
            }
        });
    }

    /**
     * Reverses showLoadingIndicator: stops the spinner's animation if one is running, hides it and
     * shows the play/pause button again.
     */
    public void hideLoadingIndicator() {
        runOnUiThread(() -> {
            if (mImgMusicStatusLoading != null && mImgMusicStatusLoading.getAnimation() != null) {
                mImgMusicStatusLoading.clearAnimation();
            }
            if (mImgMusicStatusLoading != null) {
                mImgMusicStatusLoading.setVisibility(View.GONE);
            }
            if (mImgPlayStatus != null) {
                mImgPlayStatus.setVisibility(View.VISIBLE);
            }
        });
    }
}
