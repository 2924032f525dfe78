/*
 * Player that drives playback through the MusicServiceClient singleton instead of a local engine.
 * It registers indexListener as the service's status callback on construction and clears it on
 * release; through it the service reports the current index and list, which overwrite currentIndex
 * and playList. Track changes, pausing, duration, position and the current song come from the
 * service, while the base class keeps the shared state and listener calls.
 */
package app.music.player;

import android.content.Context;

import app.device.ui.AppUtils;
import app.music.client.MusicServiceClient;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;

import ipc.musicapi.SongInfo;

import java.util.ArrayList;

public class AiMusicPlayer extends BaseMusicPlayer {
    public interface PlaylistListener {
        void onIndexChanged(int index, ArrayList<MusicInfo> musicInfoList);
    }

    public PlaylistListener indexListener = new PlaylistListener(){

        // The index is set before setPlaylist, which leaves playList unchanged when musicInfoList
        // is null or empty.
        public void onIndexChanged(int index, ArrayList<MusicInfo> musicInfoList) {
            LogPrint.e("index:" + index);
            currentIndex = index;
            setPlaylist(musicInfoList);
        }
    };

    public AiMusicPlayer(Context context) {
        super(context);
        MusicServiceClient.getInstance().statusCallback = indexListener;
    }

    @Override
    public boolean isPlayerReady() {
        //Always set to true
        return true;
    }

    @Override
    public boolean isPlayerPlaying() {
        int playerState = MusicServiceClient.getInstance().getPlaybackState();
        return playerState == 4
                || playerState == 3;
    }

    @Override
    public void pausePlayer() {
        MusicServiceClient.getInstance().pauseMusic();
    }

    @Override
    public void releasePlayer() {
        MusicServiceClient.getInstance().statusCallback = null;
    }

    @Override
    public void playNext(boolean isFromUser) {
        // Pausing first updates the listener and media session; the local index is not advanced
        // here, since the service reports the new track through indexListener.
        pausePlayback();
        MusicServiceClient.getInstance().playNext();
    }

    @Override
    public void playPrevious(boolean isFromUser) {
        pausePlayback();
        MusicServiceClient.getInstance().playPrevious();
    }

    @Override
    public long getDuration() {
        return MusicServiceClient.getInstance().getTotalTimeMs();
    }

    @Override
    public MusicInfo getCurrentMusicInfo() {
        MusicInfo musicInfo = null;
        // Returns null when the service has no current song; otherwise the song is converted and
        // given the service's total time as its duration.
        long duration = MusicServiceClient.getInstance().getTotalTimeMs();
        SongInfo songInfo = MusicServiceClient.getInstance().getCurrentSong();
        if (songInfo != null) {
            musicInfo = songInfo.toMusicInfo();
            musicInfo.setDuration(duration);
        }
        return musicInfo;
    }

    @Override
    public void setPlayMode(int mode) {
        AppUtils.setPlayMode(mode);
        MusicServiceClient.getInstance().setPlayMode(mode);
    }

    @Override
    public int getPlayMode() {
        return AppUtils.getPlayMode();
    }

    @Override
    public long getCurrentPosition() {
        long currPos = -1;
        // -1 means the service is not connected; otherwise the position is read by the name
        // "getCurrTime".
        if (MusicServiceClient.getInstance().isConnected()) {
            currPos = MusicServiceClient.getInstance().getValueLong("getCurrTime");
        }
        return currPos;
    }

    @Override
    public long getPlayerPosition() {
        return 0;
    }

    @Override
    public long getPlayerDuration() {
        return MusicServiceClient.getInstance().getTotalTimeMs();
    }

    @Override
    public void startPlayer() {

    }

    @Override
    public void play() {
        // Overrides the base play, so onTrackStarted is not run here; the service is only asked to
        // play when it has a current song.
        SongInfo songInfo = MusicServiceClient.getInstance().getCurrentSong();
        if (songInfo != null) {
            MusicServiceClient.getInstance().playMusic();
        } else {
            LogPrint.e("ai music currentSong null can't startMusic");
        }
    }

    @Override
    public void playUrl(String url) {
        handlePreparing();
        int index = currentIndex;
        ArrayList<MusicInfo> songs = playList;
        // The whole playlist goes to the service as AI music id strings with the current index,
        // e.g. ids 7 and 9 at index 1 send ["7", "9"] and 1, so the service does the sequencing.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < songs.size(); ++i) {
            list.add(songs.get(i).getAiMusicId() + "");
        }
        LogPrint.e(songs.get(index).toString());
        MusicServiceClient.getInstance().playSongIdAtIndex(list, index);
    }

    @Override
    public void seekTo(int positionMs) {

    }
}
