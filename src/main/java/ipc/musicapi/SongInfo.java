package ipc.musicapi;

/**
 * Plain holder filled by Gson from the "playSong" JSON; field names must match the JSON keys
 * exactly.
 */
public class SongInfo {

    public String songName;
    public String singerName;
    public int listenPriceFlag;

    public void reset() {
    }
}
