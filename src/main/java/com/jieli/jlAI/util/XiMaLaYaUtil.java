/*
 * Converts Ximalaya open SDK tracks and radios into the app's JL_Music lists or URL lists, and
 * runs an album track lookup that fills a SpeechAiResult. getAlbumTrack requests the album's
 * tracks asynchronously and maps them with trackToMusic. Each callback path ends in one
 * listener.onResult call, carrying either the tracks or a failure message appended to the caller's
 * builder.
 */
package com.jieli.jlAI.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiMaLaYaUtil {
    public static void getAlbumTrack(final Album album, final SpeechAiResult result, final StringBuilder builder, final INluHandler.HandlerResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", "" + album.getId());
        // The album id is sent as the album_id parameter. The builder keeps any text the caller
        // already put in it, and the reply text is appended after that.
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                // A null or empty list is handled as an error with code 0. That code falls into
                // the else branch below and reports an empty search result.
                if (trackList == null || trackList.getTracks().size() <= 0) {
                    onError(0, "");
                    return;
                }
                result.setObject(CommonUtil.covertFromJLMusicList(album.getId(), trackToMusic(trackList.getTracks())));
                // A result of 1 marks success and 0 marks failure. The converted list goes into
                // the result object, and the message names the album title.
                result.setResult(1);
                builder.append("为你找到:").append(album.getAlbumTitle());
                result.setMessage(builder.toString());
                listener.onResult(result);
            }

            @Override
            public void onError(int code, String message) {
                result.setResult(0);
                result.setCode(code);
                // Only the secret-key error code gets its own message. Every other code, including
                // the 0 from an empty list, reads as an empty result.
                if (code == CodeUtil.CODE_XMLY_SECRET_KEY_ERROR) {
                    builder.append("获取密钥出错");
                } else {
                    builder.append("搜索结果为空");
                }
                result.setMessage(builder.toString());
                listener.onResult(result);
            }
        });


    }

    public static List<JL_Music> trackToMusic(List<Track> tracks) {
        List<JL_Music> musics = new ArrayList<>();
        if (tracks == null) return musics;
        for (Track track : tracks) {
            JL_Music music = new JL_Music();
            music.setId(track.getDataId());
            if (track.getAlbum() != null) {
                music.setAlbum(track.getAlbum().getAlbumTitle());
            }
            if (track.getAnnouncer() != null) {
                music.setArtist(track.getAnnouncer().getNickname());
            }
            music.setCoverUrl(track.getCoverUrlLarge());
            // Duration is scaled by 1000, so 215 becomes 215000.
            music.setDuration(track.getDuration() * 1000);
            music.setTitle(track.getTrackTitle());
            // Prefers the 64 play URL and otherwise takes the 32 one, whatever it holds.
            if (!TextUtils.isEmpty(track.getPlayUrl64())) {
                music.setUrl(track.getPlayUrl64());
            } else {
                music.setUrl(track.getPlayUrl32());
            }
            musics.add(music);
        }
        return musics;
    }

    public static List<JL_Music> RadioToMusic(List<Radio> radios) {
        List<JL_Music> musics = new ArrayList<>();
        if (radios == null) return musics;
        for (Radio radio : radios) {
            JL_Music music = new JL_Music();
            music.setId(radio.getDataId());
            music.setTitle(radio.getRadioName());
            music.setArtist(radio.getProgramName());
            music.setCoverUrl(radio.getCoverUrlLarge());
            // Radios use the 64 TS stream URL and take the program name as the artist. No album or
            // duration is set.
            music.setUrl(radio.getRate64TsUrl());
            music.setId(radio.getDataId());
            musics.add(music);
        }
        return musics;
    }

    public static List<URL> trackToUrl(List<Track> tracks) {
        List<URL> urls = new ArrayList<>();
        // tracks must be non-null here. Tracks with neither URL, or with a malformed one, are left
        // out, so the list can be shorter than the input.
        for (Track track : tracks) {
            try {
                if (!TextUtils.isEmpty(track.getPlayUrl64())) {
                    urls.add(new URL(track.getPlayUrl64()));
                } else if (!TextUtils.isEmpty(track.getPlayUrl32())) {
                    urls.add(new URL(track.getPlayUrl32()));
                } else {
                    continue;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }

}
