/*
 * Adapter from the MusicPlatFormInterface commands onto one BaseMusicPlayer, which a subclass
 * supplies through createPlayer. Commands read and change the player's shared fields (playList,
 * currentIndex, playState, paused, userPaused) and call its hooks, so the state codes listed in
 * BaseMusicPlayer decide which command acts. User pause and resume set userPaused, which blocks
 * the non-user startMusicCommand until the user resumes.
 */
package app.music.player;

import android.content.Context;
import android.text.TextUtils;

import app.media.MediaSessionController;

import com.quavidex.commonlibrary.MusicPlatFormInterface;
import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.lsp.R;

import java.util.ArrayList;

public abstract class BaseMusicPlatform implements MusicPlatFormInterface {

    public BaseMusicPlayer player;

    public BaseMusicPlatform(Context context, MusicStatusInterface statusListener) {
        // createPlayer runs inside this constructor, before any subclass constructor body, so an
        // override must not depend on subclass fields.
        player = createPlayer(context);
        player.statusListener = statusListener;
    }

    public abstract BaseMusicPlayer createPlayer(Context context);


    @Override
    public void startMusicCommand() {
        player.paused = false;
        // Resumes only with a ready player, a non-empty list and an index below its size, and
        // never while the user has paused.
        if (player.isPlayerReady() && player.playList.size() > 0 && player.currentIndex < player.playList.size()) {
            if (!player.userPaused) {
                LogPrint.e("start");
                player.play();
            }
        }
    }

    @Override
    public void pauseMusicCommand() {
        player.pausePlayback();
    }

    @Override
    public void stopMusic() {
        BaseMusicPlayer player = this.player;
        if (player.isPlayerReady()) {
            // Only a ready player is stopped: the media session shows not playing, the state
            // becomes stopped (107) and the engine is released.
            MediaSessionController.getInstance(player.context).updatePlaybackState(false);

            player.playState = 107;
            player.releasePlayer();
        }
    }

    @Override
    public void nextMusicCommand() {
        player.playNext(true);
    }

    @Override
    public void preMusicCommand() {
        player.playPrevious(true);
    }

    @Override
    public boolean isMusicPlayingCommand() {
        return player.isPlaying();
    }

    @Override
    public int musicIndex() {
        return player.currentIndex;
    }

    @Override
    public void setVolume(float value) {
        player.setVolume(value);
    }

    @Override
    public boolean hasPlayListCommand() {
        return true;
    }

    @Override
    public long getMusicDurationCommand() {
        return player.getDuration();
    }

    @Override
    public void setCurPositionCommand(int currentTime) {
        BaseMusicPlayer player = this.player;
        if (player.isPlayerReady()) {
            player.seekTo(currentTime);
        }
    }

    @Override
    public long getCurMusicPositionCommand() {
        return player.getCurrentPosition();
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        return player.playList;
    }

    @Override
    public MusicInfo getMusicInfoCommand() {
        return player.getCurrentMusicInfo();
    }

    @Override
    public int getPlayMode() {
        return player.getPlayMode();
    }

    @Override
    public void playMusicCommand(ArrayList<MusicInfo> musicInfos, int index) {

        // setPlaylist keeps the old list for a null or empty argument, yet the index is still set
        // and playback started from it.
        player.setPlaylist(musicInfos);
        player.currentIndex = index;
        player.playMusic();
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo newMusicInfo) {
        BaseMusicPlayer player = this.player;
        // Without a valid current track the comparison uses the app name string; a track matches
        // only when its URL equals the current non-empty URL, e.g. "a.mp3" against "a.mp3" gives
        // true.
        String currentPath = player.context.getString(R.string.app_name);

        if (player.playList.size() > 0 && player.currentIndex < player.playList.size()) {
            int index = player.currentIndex;
            if (index >= 0) {
                MusicInfo musicInfo = player.playList.get(index);
                currentPath = musicInfo.getUrl();
            }
        }
        return !TextUtils.isEmpty(currentPath) && currentPath.equals(newMusicInfo.getUrl());
    }

    @Override
    public void destroyMusic() {
        BaseMusicPlayer player = this.player;
        // Afterwards the list is empty and the index -1, so commands that check the list size do
        // nothing until a new playlist is given.
        player.playList.clear();
        player.currentIndex = -1;
        if (player.isPlayerReady()) {
            player.releasePlayer();
        }
        if (null != player.statusListener) {
            player.statusListener.musicRelease();
        }
    }

    @Override
    public void startMusicByUserCommand() {
        player.userPaused = false;
        if (player.isPlayerReady()) {
            if (player.playList.size() > 0 && player.currentIndex < player.playList.size()) {
                // A paused track (105) resumes in place and a track in error (106) is loaded again
                // via playMusic; other states are left alone.
                boolean isPaused = player.playState == 105;
                if (isPaused) {
                    player.play();
                } else if (player.playState == 106) {
                    player.playMusic();
                }
            }
        }
    }

    @Override
    public void pauseMusicByUserCommand() {
        // Set before the checks, so even with nothing playing a later startMusicCommand will not
        // resume playback.
        player.userPaused = true;
        if (player.playList.size() > 0 && player.currentIndex < player.playList.size()) {
            if (player.isPlayerReady()) {
                // Pauses only while playing (104) or already paused (105), notifying the listener
                // before the engine pauses.
                boolean isPlay = (player.playState == 104 || player.playState == 105);
                if (isPlay) {
                    if (null != player.statusListener) {
                        player.statusListener.musicPause();
                    }
                    player. pausePlayer();
                    MediaSessionController.getInstance(player.context).updatePlaybackState(false);
                    player.playState = 105;
                }
            }
        }
    }

    @Override
    public void setPlayMode(int mode) {
        player.setPlayMode(mode);
    }
}
