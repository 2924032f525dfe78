/*
 * Music platform for AI tracks: it plugs an AiMusicPlayer into the shared platform command
 * handling and decides whether a requested track is already the current one by comparing AI music
 * ids instead of URLs.
 */
package app.music.ai;

import android.content.Context;

import app.music.player.AiMusicPlayer;
import app.music.player.BaseMusicPlatform;
import app.music.player.BaseMusicPlayer;

import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

public class AiMusicPlatform extends BaseMusicPlatform {

    public AiMusicPlatform(Context context, MusicStatusInterface statusListener) {
        super(context, statusListener);
    }

    @Override
    public BaseMusicPlayer  createPlayer(Context context) {
        return new AiMusicPlayer(context);
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo newMusicInfo) {
        // Stays -1 unless the player is an AiMusicPlayer with a current index inside its playlist;
        // e.g. index 2 in a 3-item list reads that item's id.
        long currentAiMusicId = -1;
        if (player instanceof AiMusicPlayer) {
            ArrayList<MusicInfo> playList = player.playList;
            int musicIndex = player.currentIndex;
            if (null != playList && playList.size() > 0 && musicIndex < playList.size() && musicIndex >= 0) {
                MusicInfo musicInfo = playList.get(musicIndex);
                currentAiMusicId = musicInfo.getAiMusicId();
            }
        }
        return currentAiMusicId == newMusicInfo.getAiMusicId();
    }


}
