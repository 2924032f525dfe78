/*
 * Wraps one Android MediaPlayer into a process-wide player that keeps a music list, the current
 * track and a play mode, and reports changes to registered callbacks and to a MediaSessionCompat.
 * The constructor wires the player listeners, audio focus and media-button handling, then a
 * background task restores the last history track and loads the device list. Playback goes through
 * play(Music), which resets the player and prepares it synchronously, asynchronously with a
 * timeout, or through an M3u8PlayHandler. onPrepared then starts or seeks, and onCompletion or
 * onPlayError picks the next track. playerState gates every call that needs a prepared player, and
 * all callback notifications are posted to the main thread.
 */
package com.jieli.audio.media_player;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频管理类
 */
public class JL_MediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {
    /**
     * Single shared instance, set by instantiate and cleared by release only when it still points
     * at the releasing object.
     */
    public static JL_MediaPlayer sInstance;
    public static final String TAG = JL_MediaPlayer.class.getSimpleName();
    /**
     * Main-looper handler used for callback delivery and for the preparation timeout.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public JL_PlayMode playMode = JL_PlayMode.ALL_LOOP;//默认:列表循环
    /**
     * Replaced as a whole by setData, by the background load in the constructor and by
     * musicObserver, rather than edited in place.
     */
    public List<Music> dataList = new ArrayList<>();
    /**
     * Iterated only through copies in forEachCallback, so a callback may register or unregister
     * during a notification.
     */
    public List<JL_MediaPlayerCallback> callbacks = new ArrayList<>();
    public ContentResolver contentResolver;
    public Music currentMusic;
    public JL_LocalMusicLoader localMusicLoader;
    public Context context;
    public MediaPlayer mediaPlayer;
    /**
     * Tracks the prepared, unprepared or error state, plus the consecutive error count used by
     * onPlayError.
     */
    public JL_MediaPlayerState playerState = new JL_MediaPlayerState();
    public INextOrPreOpIntercept nextOrPreOpIntercept;
    public boolean saveHistory = false;//保存历史记录
    public MediaSessionCompat mediaSession;
    public PlaybackStateCompat playbackState;
    /**
     * Created for each M3U8 track in play(Music); the previous one is cancelled first.
     */
    public M3u8PlayHandler m3u8PlayHandler;
    /**
     * When false, notifyMusicChanged leaves the session metadata untouched; playback state is
     * still pushed to the session.
     */
    public boolean syncInfoToMediaSession = false;//是否把信息同步到系统音频会话

    /**
     * Accepts a new list only when the current list is non-empty and its first entry has
     * getLocal() 0; an empty list, or one whose first entry has another value, keeps its contents.
     */
    public MusicObserver musicObserver = musicList -> {
        //监听音频数据变化
        if (dataList != null && dataList.size() > 0) {
            Music music = dataList.get(0);
            if (music.getLocal() == 0) {
                JL_Log.i(TAG, "-----musicObserver----------");
                dataList = musicList;
            }
        }
    };

    /**
     * 在子线程中初始化当前音乐及音乐列表
     */
    public JL_MediaPlayer(Context context) {
        this.contentResolver = context.getContentResolver();
        localMusicLoader = new JL_LocalMusicLoader(contentResolver);
        localMusicLoader.registerMusicObserver(musicObserver);
        this.context = context;
        // Every listener is this object; onPrepared, onCompletion and onSeekComplete compare their
        // MediaPlayer argument with mediaPlayer, so events from a replaced player are ignored.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        //初始化AudioFocusManager
        AudioFocusManager.getInstance().init(this.context);

        //创建初始的 playbackState
        playbackState = Util.createPlaybackState();
        //创建MediaSession
        ComponentName mbrComponent = new ComponentName(context.getApplicationContext().getPackageName(), ActionBroadcastReceiver.class.getName());
        // Media-button intents are routed to ActionBroadcastReceiver, which forwards them to the
        // same session callback that is set below.
        Intent mbrIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mbrIntent.setClass(context.getApplicationContext(), ActionBroadcastReceiver.class);
        //用于耳机事件监听
        PendingIntent mbrPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 19088760, mbrIntent, 1);

        //初始化MediaSession
        mediaSession = new MediaSessionCompat(context.getApplicationContext(), "JL_Mdiaplayer", mbrComponent, mbrPendingIntent);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
        mediaSession.setPlaybackState(playbackState);
        //用于耳机按键控制
        MediaSessionCompatCallbackImpl callback = new MediaSessionCompatCallbackImpl(this);
        mediaSession.setCallback(callback);

        //设置ActionBroadcastReceiver回调
        ActionBroadcastReceiver.setCallback(callback);
        mediaSession.setActive(true);

        // Runs off the caller's thread. The saved history track, if any, is marked isHistory and
        // played first, so onPrepared seeks back to its saved position. The device list is loaded
        // afterwards, and its first entry becomes currentMusic only when no history track exists.
        TaskHandleThread.instance.post(() -> {
            currentMusic = Util.loadLastHistoryMusic(context);
            if (currentMusic != null) {
                currentMusic.isHistory = true;
                play(currentMusic);
            }
            dataList = localMusicLoader.loadAll();
            if (currentMusic == null && dataList != null && dataList.size() > 0) {
                currentMusic = dataList.get(0);
            }
        });
    }

    /**
     * Returns the existing instance when there is one, so the context passed on later calls is
     * ignored.
     */
    public static synchronized JL_MediaPlayer instantiate(Context context) {
        if (sInstance != null) {
            return sInstance;
        }
        sInstance = new JL_MediaPlayer(context);
        return sInstance;
    }

    public String getCurrentMusicArtist() {
        return currentMusic == null ? "" : currentMusic.getArtist();
    }

    public int getCurrentMusicIndex() {
        // Returns -1 both when nothing is current and when the current track is not in dataList.
        return currentMusic == null ? -1 : dataList.indexOf(currentMusic);
    }

    public String getCurrentMusicName() {
        return currentMusic == null ? "" : currentMusic.getTitle();
    }

    public String getCurrentMusicUrl() {
        return currentMusic == null ? "" : currentMusic.getUrl();
    }

    public JL_PlayMode getCurrentPlayMode() {
        return playMode;
    }

    /**
     * 获取当前播放的音乐对象
     *
     * @return 当前音乐对象
     */
    public Music getCurrentPlayMusic() {
        return currentMusic;
    }

    public synchronized int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        if (isPrepared()) {
            // Answers 0 when the reported position is beyond the duration, and also while the
            // player is unprepared.
            if (getDuration() >= mediaPlayer.getCurrentPosition()) {
                return mediaPlayer.getCurrentPosition();
            }
            return 0;
        }
        return 0;
    }

    public List<Music> getData() {
        return dataList;
    }

    public synchronized int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        // Gives 0 whenever the player is not prepared, because the duration is not available
        // before preparation.
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    /********************* Music Control ***********************/
    public List<Music> getPhoneMusicList() {
        // Loads a fresh list on the calling thread, marks the current track as selected and fills
        // each entry's collected flag from the database; dataList itself is not changed.
        List<Music> musicList = localMusicLoader.loadAll();
        Util.selectMusic(musicList, currentMusic);
        for (Music music : musicList) {
            music.setCollect(JL_MusicDbManager.getInstance(context).isCollected(music));
        }
        return musicList;
    }

    public int getPlayingProgress() {
        if (mediaPlayer == null) return -1;
        if (isPrepared() && mediaPlayer.getDuration() != 0) {
            // Whole-percent progress using integer division, e.g. 45000 ms of 180000 ms gives 25.
            // The result is -1 without a player, and 0 while unprepared or when the duration is 0.
            return mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return isPrepared() ? mediaPlayer.isPlaying() : false;
        }
        return false;
    }

    public boolean isSaveHistory() {
        return saveHistory;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JL_Log.i(TAG, "onCompletion -------------- >" + currentMusic);
        // Only the live player's completion counts, not the completion of one that was reset or
        // replaced.
        if (mediaPlayer == null || !mediaPlayer.equals(mp)) {//获取不是当前正在播的音频,则不处理
            return;
        }

        // M3U8的处理
        if (currentMusic != null && currentMusic.isM3u8) {
            // An M3U8 track finishes in segments: while advancePlaylist reports more items, the
            // handler continues and the normal track advance is skipped.
            if (!m3u8PlayHandler.advancePlaylist()) {//M3U8未播完,需要开启重新播放
                m3u8PlayHandler.playPlaylistItems();
                return;
            }
        }

        if (!isPrepared()) {
            JL_Log.w(TAG, "mPrepareDone is false..... >");
            return;
        }
        // Tracks with getLocal() 2 stop at completion without advancing.
        if (currentMusic == null || currentMusic.getLocal() == 2) {
            return;
        }
        currentMusic.setSelected(false);
        if (dataList == null || dataList.size() < 1) {//数据列表为空，则不播放
            JL_Log.i("zzc", "mDataList is null or empty ");
            return;
        }
        // Stops the one-second progress updates and clears the error streak, because a finished
        // track counts as a successful play.
        TaskHandleThread.instance.removeTask(progressTask);
        playerState.errorCount = 0;
        forEachCallback(callback -> callback.onMusicCompletion(currentMusic));
        // In SEQUENCE mode playback ends after the last list entry, e.g. with 5 entries and the
        // current track at index 4. Every other case picks the next index through
        // Util.getPlayIndex.
        if (playMode != JL_PlayMode.SEQUENCE || Util.indexOfMusic(dataList, currentMusic) != dataList.size() - 1) {
            play(Util.getPlayIndex(playMode, dataList, currentMusic));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        JL_Log.w(TAG, "play error: what=" + what + "  extra=" + extra);
        onPlayError(what, "" + extra);
        // Returning false lets MediaPlayer also call onCompletion after the error, as the Android
        // contract specifies.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        JL_Log.d(TAG, "----------------onPrepared---------------- >" + currentMusic);
        // Preparation has finished, so the pending timeout must not fire and count an error.
        cancelPlayTimeout();

        if (mediaPlayer != null && mediaPlayer.equals(mp)) {
            notifyMusicChanged(currentMusic);
            try {
                playerState.setState(JL_MediaPlayerState.PREPARED);

                // A history track from local storage resumes by seeking to its saved position
                // without starting, and onSeekComplete then restarts progress reporting. Any other
                // track starts at once, announces play and requests audio focus.
                if (currentMusic != null && currentMusic.getLocal() == 0 && currentMusic.isHistory) {
                    mediaPlayer.seekTo(currentMusic.getPosition());
                } else {
                    mediaPlayer.start();

                    notifyPlay();

                    AudioFocusManager.getInstance().requestAudioFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mediaPlayer == mp) {
            // Pushes one immediate position update after a seek; the task keeps repeating only
            // while playing.
            TaskHandleThread.instance.post(progressTask);
        }
    }

    public boolean pause() {
        if (mediaPlayer == null || !isPrepared()) {
            return false;
        }
        // Already paused: listeners are still told, so their state matches, and the call reports
        // success.
        if (!mediaPlayer.isPlaying()) {
            notifyPause();
            return true;
        }
        JL_Log.i(TAG, "pause -------------- >");

        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        notifyPause();

        return true;
    }

    public void pauseAllMusicPlayer() {
        Util.pauseAllMusicPlayer(context);
    }

    public boolean play() {
        JL_Log.i(TAG, "-play-");
        // With no current track the first list entry is played; an empty or null list makes play
        // fail.
        if (currentMusic == null) {
            if (dataList != null && dataList.size() > 0) {
                currentMusic = dataList.get(0);
                return play(currentMusic);
            } else {//数据源为空
                JL_Log.w(TAG, "-mCurrentPlayMusic is null-");
                return false;
            }
        }
        // A prepared but paused player resumes from its position; an unprepared one reloads the
        // whole track through play(Music).
        if (isPrepared()) {//已经准备好,则把当前的music传下去
            if (mediaPlayer.isPlaying()) {
                notifyPlay();
                return true;
            } else {
                try {
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                notifyPlay();
                AudioFocusManager.getInstance().requestAudioFocus();
                return true;
            }
        } else {//还没有准备好
            JL_Log.w(TAG, "-play- mCurrentPlayMusic : " + currentMusic);
            return play(currentMusic);
        }
    }

    /**
     * Holds the same lock as getCurrentPosition and getDuration, so those cannot run while the
     * player is being reset and set up.
     */
    public synchronized boolean play(Music music) {
        JL_Log.d(TAG, "play >>>> music >>> : " + music);
        if (music == null)
            return false;

        String targetUrl = music.getUrl();
        if (targetUrl == null || targetUrl.length() == 0)
            return false;

        // A timeout left over from the previous track must not fire against the new one.
        cancelPlayTimeout();
        try {
            this.playerState.setState(JL_MediaPlayerState.UNINITIALIZED);

            // reset returns the player to idle so a new data source can be set. The state is
            // marked unprepared first so that the guarded getters stop querying the player.
            mediaPlayer.reset();

            if (saveHistory)//保存历史记录
                TaskHandleThread.instance.post(() -> JL_MusicDbManager.getInstance(context).insertHistoryMusic(music));
            // Listeners hear about a history change on every play, whether or not saving is
            // enabled.
            forEachCallback(callback -> callback.onHistoryChange());

            // Entries with getLocal() 0 are opened by content URI and prepared synchronously on
            // this thread, so no timeout is armed for them.
            if (music.getLocal() == 0) {
                Uri uri = Uri.parse(targetUrl);
                mediaPlayer.setDataSource(context, uri);
                currentMusic = music;
                mediaPlayer.prepare();
            } else {
                // Any other entry is streamed. A URL containing ".m3u8" anywhere is handed to
                // M3u8PlayHandler instead of the player.
                music.isM3u8 = targetUrl.contains(".m3u8");
                currentMusic = music;
                if (!music.isM3u8) {//非M3U8
                    // A non-empty auth value is sent as an Authorization request header.
                    if (!TextUtils.isEmpty(music.getAuth())) {
                        Map<String, String> headers = new HashMap<>(1);
                        headers.put("Authorization", music.getAuth());

                        mediaPlayer.setDataSource(context, Uri.parse(targetUrl), headers);
                    } else {
                        mediaPlayer.setDataSource(targetUrl);
                    }
                    //超时处理 增加播放超时定时器
                    startPlayTimeout(RESOURCE_ERROR_TIME_OUT);
                    // If preparation has not completed within RESOURCE_ERROR_TIME_OUT,
                    // playTimeoutTask counts an error.
                    mediaPlayer.prepareAsync();
                } else {
                    if (m3u8PlayHandler != null) {
                        m3u8PlayHandler.cancelPlaylist();
                    }
                    // Segment fetching and playback run on TaskHandleThread, and play returns true
                    // before any audio is ready.
                    m3u8PlayHandler = new M3u8PlayHandler(music, this);
                    TaskHandleThread.instance.post(m3u8PlayHandler);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            JL_Log.w("sen log", "play exception: " + e.getMessage());
            // Any setup failure is counted like a playback error, which may move on to the next
            // track.
            onPlayError(ERROR_SOURCE, "播放器访问资源失败");
            return false;
        }

        return true;
    }

    public boolean playNext() {
        // An interceptor that returns true takes over the skip, and the call reports success
        // without touching the player.
        if (nextOrPreOpIntercept != null) {
            if (nextOrPreOpIntercept.onNextPlay(playMode)) {
                JL_Log.i(TAG, "-playNext- The Operation is intercepted");
                return true;
            }
        }
        // Util.getNextIndex picks the index from playMode, and play(int) then bounds-checks it.
        return play(Util.getNextIndex(playMode, dataList, currentMusic));
    }

    public boolean playOrPause() {
        // Toggles on the player's own playing flag, so a prepared but paused track resumes through
        // play().
        if (!mediaPlayer.isPlaying()) {
            return play();
        } else {
            return pause();
        }
    }

    public boolean playPrev() {
        if (nextOrPreOpIntercept != null) {
            if (nextOrPreOpIntercept.onPreviousPlay(playMode)) {
                JL_Log.i(TAG, "-playPrev- The Operation is intercepted");
                return true;
            }
        }
        return play(Util.getPrevIndex(playMode, dataList, currentMusic));
    }

    public void registerMusicObserver(MusicObserver musicObserver) {
        localMusicLoader.registerMusicObserver(musicObserver);
    }

    public boolean registerMusicPlayerCallback(JL_MediaPlayerCallback callback) {
        // Duplicates are rejected. A new registration immediately replays the current track, the
        // play mode and the play or pause state, and these replays reach every registered
        // callback, not only the new one.
        boolean isRegister = callbacks.contains(callback);
        if (isRegister)
            return false;
        callbacks.add(callback);
        notifyMusicChanged(currentMusic);
        JL_PlayMode mode = playMode;
        forEachCallback(cb -> cb.onMusicPlayMode(mode));
        if (isPlaying()) {
            notifyPlay();
        } else {
            notifyPause();
        }
        return true;
    }

    /**
     * Tears down the session, pending main-thread work, the database, the observer, the callbacks
     * and the loader before the player itself. Afterwards the null-checking getters return their
     * defaults.
     */
    public void release() {
        if (mediaSession != null) {
            mediaSession.release();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        JL_MusicDbManager.getInstance(null).release();
        if (contentResolver != null) {
            localMusicLoader.unregisterMusicObserver(musicObserver);
        }
        if (callbacks != null) {
            callbacks.clear();
        }
        if (localMusicLoader != null) {
            localMusicLoader.release();
        }
        if (m3u8PlayHandler != null) {
            m3u8PlayHandler.cancelPlaylist();
        }
        // Clears the singleton only when it is still this object, so a newer instance survives.
        synchronized (JL_MediaPlayer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }

        releaseMediaPlayer();
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Marked unprepared before release so that calls guarded by isPrepared stop using the
            // player.
            playerState.setState(JL_MediaPlayerState.UNINITIALIZED);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only changes which track is current; nothing is loaded or played.
     */
    public void setCurrentPlayMusic(Music music) {
        this.currentMusic = music;
    }

    public void setCurrentPosition(int position) {
        if (mediaPlayer == null) {
            return;
        }
        if (isPrepared()) {
            // Seeks in milliseconds and is ignored until the track is prepared; when the seek
            // completes, onSeekComplete restarts progress updates.
            mediaPlayer.seekTo(position);
        }
    }

    public void setData(List<Music> list) {
        // Replaces the list reference without touching currentMusic, so getCurrentMusicIndex may
        // return -1 afterwards.
        this.dataList = list;
    }

    public void setIsSyncInfoToMediaSession(boolean isSyncInfoToMediaSession) {
        this.syncInfoToMediaSession = isSyncInfoToMediaSession;
    }

    public void setNextOrPreOpIntercept(INextOrPreOpIntercept intercept) {
        this.nextOrPreOpIntercept = intercept;
    }

    public void setNextPlayMode() {
        setPlayMode(Util.getNextPlayMode(playMode));
    }

    public void setPlayMode(JL_PlayMode playMode) {
        this.playMode = playMode;
        JL_PlayMode mode = this.playMode;
        forEachCallback(callback -> callback.onMusicPlayMode(mode));
    }

    public void setPlayProgress(int progress) {
        if (mediaPlayer == null)
            return;
        if (isPrepared()) {
            // Converts a percentage to milliseconds, e.g. 40 on a 250000 ms track seeks to 100000
            // ms.
            mediaPlayer.seekTo(mediaPlayer.getDuration() * progress / 100);
        }
    }

    public void setSaveHistory(boolean saveHistory) {
        this.saveHistory = saveHistory;
    }

    public void setSessionCallback(MediaSessionCompat.Callback callback) {
        mediaSession.setCallback(callback);
        //设置ActionBroadcastReceiver回调
        ActionBroadcastReceiver.setCallback(callback);
    }

    public void stopPlayMusic() {
        cancelPlayTimeout();
        // Pauses rather than resets, then forgets the current track so the next play() starts from
        // the first list entry.
        pause();
        if (m3u8PlayHandler != null) {
            m3u8PlayHandler.cancelPlaylist();
        }
        currentMusic = null;
    }

    public void unregisterMusicObserver(MusicObserver musicObserver) {
        localMusicLoader.unregisterMusicObserver(musicObserver);
    }

    public boolean unregisterMusicPlayerCallback(JL_MediaPlayerCallback callback) {
        // Returns false when the callback was not registered.
        return callbacks.remove(callback);
    }

    /**
     * True only in PREPARED; the unprepared and error states both answer false.
     */
    public final boolean isPrepared() {
        return playerState.isReady();
    }

    public final void notifyMusicChanged(Music music) {
        if (music == null) return;
        // Session metadata is filled only when syncing is enabled.
        if (mediaSession != null && syncInfoToMediaSession) {
            MediaMetadataCompat.Builder metaDataBuilder = new MediaMetadataCompat.Builder();
            metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle());
            metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getAlbum());
            metaDataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration());
            metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getArtist());
            mediaSession.setMetadata(metaDataBuilder.build());
        }
        // Marks the track as selected. For getLocal() 0 entries it also saves the track as the
        // last history track, which the constructor restores.
        music.setSelected(true);
        if (music.getLocal() == 0) {
            Util.saveLastHistoryMusic(context, music);
        }
        forEachCallback(callback -> callback.onMusicChanged(music));
    }

    public final void notifyPause() {
        TaskHandleThread.instance.removeTask(progressTask);
        updatePlaybackState();
        forEachCallback(callback -> callback.onMusicPause());
    }

    public final void notifyPlay() {
        // Starts the repeating one-second position updates; notifyPause removes the same task.
        TaskHandleThread.instance.postDelayed(progressTask, 1000);
        updatePlaybackState();
        forEachCallback(callback -> callback.onMusicPlay());
    }

    public final void updatePlaybackState(){
        PlaybackStateCompat.Builder newPlaybackStateBuilder = new PlaybackStateCompat.Builder(playbackState);
        // Rebuilds the session state from the last one, with the current playing flag, the
        // position and speed 1.
        newPlaybackStateBuilder.setState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, getCurrentPosition(),1);
        playbackState = newPlaybackStateBuilder.build();
        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * 播放异常处理（超时；IO异常等）
     *
     * @param what  错误类型
     * @param error 错误原因
     */
    public void onPlayError(int what, String error) {
        // Sets the error state first, so isPrepared is false during the retry.
        playerState.setState(JL_MediaPlayerState.CODEC_ERROR);
        // Up to three consecutive errors each skip to the next track: counts 0, 1 and 2 each go up
        // by one and call playNext. At count 3 the count resets to 0 and callbacks receive
        // onError.
        if (playerState.errorCount < 3) {
            playerState.errorCount = playerState.errorCount + 1;
            playNext();
        } else {
            playerState.errorCount = 0;
            forEachCallback(callback -> callback.onError(what, error));
        }
    }

    //播放器播放资源失败错误码
    //发生该错误的情况是 播放URL无法访问或者无法解析等情况
    public static final int ERROR_SOURCE = 61129;
    /**
     * Milliseconds allowed for asynchronous preparation before playTimeoutTask fires.
     */
    private static final int RESOURCE_ERROR_TIME_OUT = 10000;

    public final void cancelPlayTimeout() {
        JL_Log.i("zzc_audio", "stopPlayTimeoutTask ");
        mainHandler.removeCallbacks(playTimeoutTask);
    }

    /* 播放超时  -----------------------------------------------------*/
    // timeout不大于0时立即触发超时处理
    public final void startPlayTimeout(int timeout) {
        // Cancelling first keeps at most one timeout pending.
        cancelPlayTimeout();
        JL_Log.i("zzc_audio", "startPlayTimeoutTask : " + timeout);
        if (timeout > 0) {
            mainHandler.postDelayed(playTimeoutTask, timeout);
        } else {
            mainHandler.post(playTimeoutTask);
        }

    }

    /**
     * Runs on the main thread after the delay given to startPlayTimeout, unless onPrepared or a
     * new play cancels it first.
     */
    public Runnable playTimeoutTask = () -> {
        cancelPlayTimeout();
        // Reached only if preparation did not finish within the timeout. playNext runs only
        // when onPlayError reported the error instead of advancing itself.
        if (!isPrepared()) {
            onPlayError(ERROR_SOURCE, "播放器访问资源失败");
            // e.g. with errorCount 3, onPlayError resets it to 0 and reports the error, and this
            // branch still moves on. With errorCount 1, onPlayError has already called playNext
            // itself.
            if (playerState.errorCount == 0) {
                playNext();
            }
        }
    };


    public boolean play(int itemIndex) {
        // Rejects indexes at or past the end of the list; an empty list fails here as well.
        if (dataList == null || dataList.size() <= itemIndex)
            return false;
        if (dataList.size() < 1)
            return false;
        return play(dataList.get(itemIndex));
    }

    public boolean playUrl(String url) {
        if (url == null || url.length() == 0)
            return false;
        try {
            this.playerState.setState(JL_MediaPlayerState.UNINITIALIZED);
            // Clearing isHistory makes onPrepared start playback instead of seeking to the old
            // track's saved position; currentMusic itself is left as it was.
            if (currentMusic != null) {
                currentMusic.isHistory = false;
            }

            mediaPlayer.reset();

            mediaPlayer.setDataSource(url);
            startPlayTimeout(RESOURCE_ERROR_TIME_OUT);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onPlayError(ERROR_SOURCE, "播放器访问资源失败");
        }

        // The return value is true for any non-empty URL; setup failures are reported through
        // onPlayError instead.
        return true;
    }


    /**********************Notify***************************************/
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Runs on TaskHandleThread. It copies the live position into currentMusic and reports
            // it; for getLocal() 0 tracks it also saves the position so a restart resumes there.
            if (currentMusic == null) return;
            currentMusic.setPosition(getCurrentPosition());
            notifyPositionChange(currentMusic);

            if (currentMusic.getLocal() == 0) {
                Util.saveLastHistoryMusic(context, currentMusic);
            }

            // Reschedules itself each second only while playing, so a pause or a completion ends
            // the loop.
            if (isPlaying()) {
                TaskHandleThread.instance.postDelayed(this, 1000);
            }
        }
    };

    public final void notifyPositionChange(Music music) {
        forEachCallback(callback -> callback.onCurrentPositionChange(music.getPosition(), music.getDuration()));
    }

    public final void forEachCallback(CallbackWorker worker) {
        mainHandler.post(() -> {
            // Copies the list on the main thread at delivery time. Callbacks therefore run after
            // the call returns, and they may change registrations without disturbing the
            // iteration.
            List<JL_MediaPlayerCallback> temporary = new ArrayList<>(callbacks);
            for (JL_MediaPlayerCallback callback : temporary) {
                worker.work(callback);
            }
        });
    }
}
