package ipc.musicapi;

import com.quavidex.commonlibrary.model.MusicInfo;

/**
 * Plain holder filled by Gson from the "playSong" JSON; field names must match the JSON keys
 * exactly.
 */
public class SongInfo {

    public String songId;
    public String songName;
    public String singerName;
    public String albumName;
    public int listenPriceFlag;

    public void reset() {
    }

    /** The song as the players list it: the song id (a number) is its AI music id. */
    public MusicInfo toMusicInfo() {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.aiMusicId = Long.valueOf(songId);
        musicInfo.setTitle(songName);
        musicInfo.setArtist(singerName);
        musicInfo.album = albumName;
        return musicInfo;
    }
}
