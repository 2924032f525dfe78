/*
 * Fetches a playlist text from the song's URL, turns each entry line into an absolute address
 * stored as a PlaylistFile, and starts the player on the first one. run blocks on the network
 * request. After it, the list works as a queue: advancePlaylist drops the head and
 * playPlaylistItems plays the new head. The HTTP client and the in-flight call are static, so all
 * handlers share one client, and cancelPlaylist on any instance cancels the latest request. Any
 * failure to start playback is reported through mediaPlayer.onPlayError.
 */
package com.jieli.audio.media_player;

import com.jieli.audio.base.PlaylistFile;
import com.jieli.jl_lib_set.JL_Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * M3u8播放处理
 *
 */
public class M3u8PlayHandler implements Runnable {

    public Music music;
    /**
     * Latest request started by any instance; each run overwrites it.
     */
    public static Call currentCall;
    public static OkHttpClient httpClient;

    /**
     * Entries in play order; index 0 is the one playing or about to play.
     */
    public List<PlaylistFile> playlistFiles;
    public JL_MediaPlayer mediaPlayer;

    public M3u8PlayHandler(Music music, JL_MediaPlayer mediaPlayer) {
        this.music = music;
        playlistFiles = new Vector<>();
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Drops the head and returns true once nothing is left; with three entries, a call leaves two
     * and returns false. An empty list also returns true.
     */
    public boolean advancePlaylist() {
        if (playlistFiles != null && playlistFiles.size() > 0) {
            playlistFiles.remove(0);
        }
        return playlistFiles.size() < 1;
    }

    /**
     * Plays entry 0 only and does nothing for an empty list.
     */
    public void playPlaylistItems() {
        JL_Log.d("playPlaylistItems", "playPlaylistItems  size=" + playlistFiles.size() );
        if (playlistFiles != null && playlistFiles.size() > 0) {
            String filePath = playlistFiles.get(0).getFilePath();
            mediaPlayer.playUrl(filePath);
        }
    }

    /**
     * Cancelling the shared call makes a run still inside the request catch an exception and
     * report an error; the queue is then emptied.
     */
    public void cancelPlaylist() {
        if (currentCall != null) {
            currentCall.cancel();
        }
        playlistFiles.clear();
    }

    @Override
    public void run() {
        // Built once, with 5-second timeouts and no automatic retry, then reused by every handler.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        // 0 means nothing played yet, -1 a request failure and 1 playback started; anything below
        // 1 ends in onPlayError, including a null URL or an empty playlist.
        int ret = 0;
        String source = music.getUrl();
        if (null != source) {
            if (playlistFiles == null) {
                playlistFiles = new Vector<>();
            }
            // Clears entries left from an earlier run before parsing.
            playlistFiles.clear();
            // The playlist is requested with an empty POST body rather than a GET.
            Request request = new Request.Builder()
                    .url(source)
                    .post(okhttp3.internal.Util.EMPTY_REQUEST)
                    .build();
            try {
                currentCall = httpClient.newCall(request);
                Response response = currentCall.execute();
                ResponseBody responseBody = response.body();
                // Any status outside 200–299 counts as a failure.
                if (response.code() < 200 || response.code() >= 300) {
                    ret = -1;
                    JL_Log.w("M3u8PlayHandler", "Http error == code :" + response.code() + ", message : " + response.message());
                    response.close();
                } else if (responseBody == null) {
                    response.close();
                    JL_Log.w("M3u8PlayHandler", "responseBody is null.");
                } else {
                    InputStream inputStream = responseBody.byteStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String filePath;
                    String text;
                    while ((text = in.readLine()) != null) {
                        // Skips lines starting with # and empty lines; only the remaining lines
                        // are entries.
                        if (text.startsWith("#") || text.length() <= 0)
                            continue;
                        if (text.startsWith("http://") || text.startsWith("https://")) {
                            filePath = text;
                        } else {
                            // A relative entry is resolved against the playlist's own request URL;
                            // resolve returns null for text it cannot parse, and such lines are
                            // dropped below.
                            HttpUrl httpUrl = request.url().resolve(text);
                            if (httpUrl != null) {
                                filePath = httpUrl.toString();
                            } else {
                                filePath = "";
                            }
                        }
                        if (filePath.length() > 0) {
                            PlaylistFile playlistFile = new PlaylistFile(filePath);
                            JL_Log.d("filePath","filePath-->"+filePath);
                            playlistFiles.add(playlistFile);
                        }
                    }
                    responseBody.close();
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Timeouts, cancellation and read errors all land here and mark a failure, even if
                // some entries were already parsed.
                JL_Log.w("M3u8PlayHandler", "Http error == code :" + e.hashCode() + ", message" + e.getMessage());
                ret = -1;
            }

            // 请求失败时不播放已解析的部分列表
            if (ret == 0 && playlistFiles.size() > 0) {
                playPlaylistItems();
                ret = 1;
            }
        }
        JL_Log.i("M3u8PlayHandler", "parsePlaylistFile : " + ret);
        if (ret < 1) {
            mediaPlayer.onPlayError(61128, "播放资源列表失败");
        }
    }
}
