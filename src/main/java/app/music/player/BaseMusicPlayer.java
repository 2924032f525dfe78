/*
 * Shared state and flow for a music player whose engine a subclass supplies. playMusic resets the
 * state and hands the current track's URL to playUrl; play, called once the engine is ready or on
 * resume, runs onTrackStarted to update the media session and listener and then startPlayer.
 * playNext and playPrevious pick the next index by the stored play mode and restart through
 * playMusic. paused marks non-user pauses and userPaused the user's own.
 */
package app.music.player;

import android.content.Context;

import app.device.ui.AppUtils;
import app.media.MediaSessionController;

import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;
import java.util.Random;

public abstract class BaseMusicPlayer {

    public Context context;

    public long duration;

    /**
     * Kept as one list object: setPlaylist refills it in place, so callers holding it see the new
     * contents.
     */
    public ArrayList<MusicInfo> playList = new ArrayList<>();

    /**
     * Index into playList of the current track; the platform sets it to -1 when destroyed.
     */
    public int currentIndex = 0;

    // 100 reset, 101 preparing, 102 ready, 103 buffering, 104 playing, 105 paused, 106 error, 107 stopped
    public int playState = 100;

    public MusicStatusInterface statusListener;

    public boolean userPaused = false;

    /**
     * Set by pausePlayback and cleared by playMusic and startMusicCommand; userPaused is set only
     * by the user pause command.
     */
    public boolean paused = false;

    public BaseMusicPlayer(Context context) {
        this.context = context;
    }

    public long getDuration() {
        return duration;
    }

    public MusicInfo getCurrentMusicInfo() {
        MusicInfo musicInfo = null;
        if (null != playList && playList.size() > 0 && currentIndex < playList.size() && currentIndex >= 0) {
            musicInfo = playList.get(currentIndex);
        }

        return musicInfo;
    }

    public abstract boolean isPlayerReady();

    public boolean isPlaying() {
        boolean isPlaying = false;
        // Asks the engine only with a non-empty list, an index below its size and a ready player;
        // otherwise false.
        if (playList.size() > 0 && currentIndex < playList.size()) {
            if (isPlayerReady()) {
                isPlaying = isPlayerPlaying();
            }
        }
        return isPlaying;
    }

    public abstract boolean isPlayerPlaying();

    public abstract void pausePlayer();

    public abstract void releasePlayer();

    public void onCompletion() {
        playNext(false);
    }

    public void handleError() {
        if (null != statusListener) {
            statusListener.musicError();
        }
        playState = 106;
    }

    public void handlePreparing() {
        // Notifies the listener with the track at currentIndex, so the index must be valid here.
        playState = 101;
        if (null != statusListener) {
            statusListener.musicPreparing();
            statusListener.playerInfo(playList.get(currentIndex));
        }
    }

    public void pausePlayback() {
        paused = true;

        if (playList.size() > 0 && currentIndex < playList.size()) {
            if (isPlayerReady() && isPlaying()) {
                if (null != statusListener) {
                    statusListener.musicPause();
                }
                MediaSessionController.getInstance(context).updatePlaybackState(false);
                LogPrint.e("pause");
                pausePlayer();
                playState = 105;
            }
        }
    }

    public void playMusic() {
        if (playList.size() > 0 && currentIndex < playList.size()) {
            LogPrint.i("playMusic");
            MusicInfo musicInfo = playList.get(currentIndex);
            // Resets to 100 and clears both pause flags, so the new track starts unless paused
            // again while loading.
            playState = 100;
            paused = false;
            userPaused = false;
            playUrl(musicInfo.getUrl());
        }
    }

    public void play() {
        onTrackStarted();
        startPlayer();
    }

    public void onTrackStarted() {
        playState = 104;
        // The engine's duration is saved here and on the track's MusicInfo before the media
        // session and listener are told playback began.
        duration = getPlayerDuration();
        MusicInfo musicInfo = playList.get(currentIndex);
        musicInfo.setDuration(duration);

        String tvTitle = musicInfo.getTitle();
        String tvArtist = musicInfo.getArtist();
        MediaSessionController.getInstance(context).setAudioFocus(true);
        MediaSessionController.getInstance(context).updatePlaybackState(true);
        MediaSessionController.getInstance(context).updateMetadata(tvTitle, tvArtist);

        if (null != statusListener) {
            statusListener.playerInfo(musicInfo);
            statusListener.musicPlay();
        }
    }

    public abstract long getPlayerDuration();

    public abstract void startPlayer();

    public long getCurrentPosition() {
        long currentPosition;

        if (isPlayerReady()) {
            // Adds 500 ms to the engine position, e.g. 12000 becomes 12500; without a ready player
            // the result is 0.
            currentPosition = getPlayerPosition() + 500L;
        } else {
            currentPosition = 0;
        }
        return currentPosition;
    }

    public abstract long getPlayerPosition();

    public abstract void playUrl(String url);

    public void setPlayMode(int mode) {

        switch (mode) {
            case 1:
            case 2:
            case 3:
                // Only modes 1 to 3 are stored and passed to the listener; any other value is
                // logged and ignored.
                AppUtils.setPlayMode(mode);

                if (null != statusListener) {
                    statusListener.playMode(mode);
                }
                break;
            default:
                LogPrint.e("mode unknown");
                break;
        }
    }

    public int getPlayMode() {
        return AppUtils.getPlayMode();
    }

    // play mode 1: sequence, 2: random, 3: repeat the current track unless the user skips
    public void playNext(boolean isFromUser) {
        if (playList.size() > 0) {
            int playMode = AppUtils.getPlayMode();

            if (playMode == 1) {
                // Sequence mode wraps around: with 3 tracks, index 2 becomes 0.
                currentIndex++;
                if (currentIndex > playList.size() - 1) {
                    currentIndex = 0;
                }
            } else if (playMode == 3) {
                // Repeat mode keeps the index on completion (isFromUser false), so playMusic
                // replays the same track; a user skip moves on as in sequence mode.
                if (isFromUser) {
                    currentIndex++;
                    if (currentIndex > playList.size() - 1) {
                        currentIndex = 0;
                    }
                }
            } else if (playMode == 2 && playList.size() > 0) {
                // Random mode picks any index from 0 to size - 1, which may be the current one
                // again.
                currentIndex = new Random().nextInt(playList.size());
            }

            playMusic();
        }
    }

    public void playPrevious(boolean isFromUser) {
        if (playList.size() > 0) {
            int playMode = AppUtils.getPlayMode();

            // Mirror of playNext: sequence wraps from 0 to the last index, e.g. 0 becomes 2 with 3
            // tracks.
            if (playMode == 1) {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = playList.size() - 1;
                }
            } else if (playMode == 3) {
                if (isFromUser) {
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = playList.size() - 1;
                    }
                }
            } else if (playMode == 2 && playList.size() > 0) {
                currentIndex = new Random().nextInt(playList.size());
            }

            playMusic();
        }
    }

    public void setVolume(float value) {
    }

    public boolean setPlaylist(ArrayList<MusicInfo> musicInfos) {
        boolean result = false;
        if (null != musicInfos && musicInfos.size() > 0) {
            LogPrint.e("setMusicList size: " + musicInfos.size());
            // Copying first keeps the contents when musicInfos is playList itself, which clear
            // would otherwise empty; null or empty input leaves the list unchanged and returns
            // false.
            ArrayList<MusicInfo> newList = new ArrayList<>(musicInfos);
            playList.clear();
            playList.addAll(newList);
            result = true;
        }
        return result;
    }

    public abstract void seekTo(int positionMs);
}
