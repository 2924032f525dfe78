/*
 * Drives playback through the application's PlayService while keeping its own copy of the play
 * list, the current index and the current track. Each call fetches the service again, and if it is
 * absent the call logs an error and does nothing. Next and previous pick an index and then go
 * through playMusicCommand, which checks the index, replaces the list, starts the URL and sends
 * title and artist to the media session. The registered playStateListener turns service state
 * codes into statusListener calls and moves on when a track finishes. Play mode is stored in
 * AppUtils, and the paused flag stops automatic starts from overriding a user's pause.
 */
package app.music.platform2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.media.MediaSessionController;
import app.ui.callback.PlayStateListener;
import app.device.ui.AppUtils;

import com.quavidex.commonlibrary.MusicPlatFormInterface;
import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmusic.service.PlayService;
import com.lsp.R;

import java.util.ArrayList;
import java.util.Random;

public class ThirdPlatformManager implements MusicPlatFormInterface {

    /**
     * Track last started by playMusicCommand; it stays null until the first call that passes every
     * check.
     */
    public MusicInfo currentMusic;
    public ArrayList<MusicInfo> playList = new ArrayList<>();
    /**
     * Position of currentMusic in playList; it is -1 until a track has been started.
     */
    public int currentIndex = -1;
    /**
     * Only the user pause sets this and only the user start clears it; while it is true,
     * startMusicCommand does nothing.
     */
    public boolean paused = false;
    public Context context;
    public MusicStatusInterface statusListener;

    public ThirdPlatformManager(Context context, MusicStatusInterface statusListener){
        this.context = context;
        this.statusListener = statusListener;

        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "ThirdPlatformManager playService == null");
            return;
        }

        // Field initializers run before the constructor body, so playStateListener already exists
        // when it is registered here.
        playService.setPlayStateListener(playStateListener);
    }

    public static String getLogTag(){
        return "a";
    }


    @Override
    public void destroyMusic() {
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "destroyMusic playService == null");
            return;
        }
        // With the listener cleared, state changes and finished tracks no longer reach this
        // instance.
        playService.setPlayStateListener(null);
    }

    public PlayStateListener playStateListener = new PlayStateListener() {
        @Override
        public void onPlayState(int playState) {
            Log.i(getLogTag(), "onPlayState: " + playState);
            // Codes 2, 3 and 6 map to play, pause and stop, and any other code, 1 included,
            // changes nothing. Code 6 is the same value startMusicCommand treats as stopped.
            switch (playState) {
                case 1:
                    break;
                case 2:
                    statusListener.musicPlay();
                    break;
                case 3:
                    statusListener.musicPause();
                    break;
                case 6:
                    statusListener.musicStop();
                    break;
            }
        }

        @Override
        public void onPlayProgress(int progress) {
        }

        @Override
        public void onPlayFinish() {
            Log.i(getLogTag(), "onPlayFinish");
            // A finished track advances by the current play mode, so the list keeps playing
            // without any caller.
            nextMusicCommand();
        }
    };

    @Override
    public MusicInfo getMusicInfoCommand() {
        return currentMusic;
    }

    @Override
    public long getMusicDurationCommand() {
        return 0;
    }

    @Override
    public long getCurMusicPositionCommand() {
        return 0;
    }

    @Override
    public boolean hasPlayListCommand() {
        // Returns true even before any track has been started, when playList is still empty.
        return true;
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        // Returns the live list, which the next successful playMusicCommand clears and refills.
        return playList;
    }

    @Override
    public void playMusicCommand(ArrayList<MusicInfo> newList, int index) {
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "playMusicCommand playService == null");
            return;
        }
        if (newList == null) {
            android.util.Log.e(getLogTag(), "playMusic input list null");
            return;
        }
        // Valid indices run from 0 to size - 1. An empty list always fails here and leaves all
        // state unchanged.
        if ((index >= newList.size()) || (index < 0)) {
            android.util.Log.e(getLogTag(), "playMusic index error");
            return;
        }

        // The list is copied rather than stored by reference, so later changes to the caller's
        // list have no effect here, and the player's own list can be passed in.
        newList = new ArrayList<>(newList);
        // State is replaced only after every check has passed.
        playList.clear();
        playList.addAll(newList);
        currentIndex = index;
        currentMusic = newList.get(index);

        MediaSessionController.getInstance(context).setAudioFocus(false);
        playService.playUrl(currentMusic.getUrl());

        // The status listener hears about the new track before the media session gets its playing
        // state and metadata.
        statusListener.playerInfo(currentMusic);

        String title = currentMusic.getTitle();
        String artist = currentMusic.getArtist();
        MediaSessionController.getInstance(context).updatePlaybackState(true);
        MediaSessionController.getInstance(context).updateMetadata(title,artist);
    }

    @Override
    public void nextMusicCommand() {
        // Modes 1 and 3 both step forward and wrap. With 3 tracks at index 2, 2 + 1 = 3 is greater
        // than 2, so the index becomes 0. Mode 2 picks a random index from 0 to size - 1, which
        // can be the same track again. Any other mode keeps the index, so the current track plays
        // again.
        int playMode = AppUtils.getPlayMode();

        if (playMode == 1) {
            currentIndex++;
            // With an empty list the index ends at 0, and playMusicCommand then rejects it.
            if (currentIndex > playList.size() - 1)
                currentIndex = 0;
        } else if (playMode == 2) {
            // On an empty list the random step is skipped, so the index keeps its old value.
            if (playList.size() > 0)
                currentIndex = new Random().nextInt(playList.size());
        }else if (playMode == 3) {
            currentIndex++;
            if (currentIndex > playList.size() - 1)
                currentIndex = 0;
        }
        ArrayList<MusicInfo> newList = new ArrayList<>();
        newList.addAll(playList);
        // Going through playMusicCommand means the new track also updates the listeners and the
        // media session.
        playMusicCommand(newList,currentIndex);
    }

    @Override
    public void preMusicCommand() {
        int playMode = AppUtils.getPlayMode();
        // Steps back and wraps. From index 0 in a 3-track list, 0 - 1 = -1, so the index becomes
        // 2. Mode 2 picks at random and any other mode keeps the index, as in nextMusicCommand.
        if (playMode == 1){
            currentIndex--;
            if (currentIndex < 0)
                currentIndex = playList.size() - 1;
        } else if (playMode == 2) {
            if (playList.size() > 0)
                currentIndex = new Random().nextInt(playList.size());
        }else if (playMode == 3){
            currentIndex--;
            if (currentIndex < 0)
                currentIndex = playList.size() - 1;
        }
        ArrayList<MusicInfo> newList = new ArrayList<>();
        newList.addAll(playList);
        playMusicCommand(newList,currentIndex);
    }

    @Override
    public void pauseMusicCommand() {
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "pauseMusicCommand playService == null");
            return;
        }
        playService.pause();
    }

    @Override
    public void startMusicCommand() {
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "startMusicCommand playService == null");
            return;
        }
        // A user pause blocks this non-user start; only startMusicByUserCommand clears the flag.
        if (paused == true){
            return;
        }

        MediaSessionController.getInstance(context).setAudioFocus(false);
        // If the service reports stop (6) and a track is known, the track restarts from its URL.
        // In every other case, including no track yet, resume is called.
        boolean isStop = (playService.getPlayState() == 6);
        if (isStop && (currentMusic != null)) {
            playService.playUrl(currentMusic.getUrl());
        } else {
            playService.resume();
        }
    }

    @Override
    public void pauseMusicByUserCommand() {
        // The flag is set before the service check, so it takes effect even when the service is
        // absent.
        paused = true;
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "pauseMusicByUserCommand playService == null");
            return;
        }
        playService.pause();
    }

    @Override
    public void startMusicByUserCommand() {
        // Clearing the flag first lets later startMusicCommand calls work again.
        paused = false;
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "startMusicByUserCommand playService == null");
            return;
        }

        MediaSessionController.getInstance(context).setAudioFocus(false);
        boolean isStop = (playService.getPlayState() == 6);
        if (isStop && (currentMusic != null)) {
            playService.playUrl(currentMusic.getUrl());
        } else {
            playService.resume();
        }
    }

    @Override
    public void stopMusic() {
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "stopMusic playService == null");
            return;
        }
        playService.stop();
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo musicInfo) {
        String mUrl;
        // Compares against the playList entry at currentIndex, not currentMusic. When the index is
        // out of range, the app name string resource is compared instead.
        if (playList.size() > 0 && currentIndex < playList.size() && currentIndex >= 0) {
            mUrl = playList.get(currentIndex).getUrl();
        } else {
            mUrl = context.getString(R.string.app_name);
        }

        boolean flag = false;
        // An empty URL never counts as a match.
        if (!TextUtils.isEmpty(mUrl) && mUrl.equals(musicInfo.getUrl())) {
            flag = true;
        }
        return flag;
    }


    @Override
    public boolean isMusicPlayingCommand() {
        PlayService playService = CVoiceApplication.getInstance().getPlayService();
        if (playService == null) {
            android.util.Log.e(getLogTag(), "pauseMusicByUserCommand playService == null");
            return false;
        }
        return playService.isPlaying();
    }

    @Override
    public void setCurPositionCommand(int progress) {

    }

    @Override
    public int musicIndex() {
        return currentIndex;
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setPlayMode(int playMode) {
        // Only modes 1, 2 and 3 are stored; any other value is logged, and the stored mode stays
        // as it was.
        if (playMode == 1 ||
                playMode == 2 ||
                playMode == 3) {
            AppUtils.setPlayMode(playMode);
        }else{
            LogPrint.e("mode unknown");
        }
    }

    @Override
    public int getPlayMode() {
        return AppUtils.getPlayMode();
    }

}
