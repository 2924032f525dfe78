/*
 * Builds an album from a list of song ids by fetching each song's playback details in turn and
 * reporting the outcome to the listener. run resets the state and starts the chain; fetchNextTrack
 * advances currentIndex and issues one getSongInfo request whose success or error callback calls
 * fetchNextTrack again, so the requests run one after another rather than in parallel. When the
 * index passes the end, the collected songs are shuffled and delivered as a JL_Album, or
 * CODE_EMPTY_RESULT is reported if none were collected.
 */
package com.jieli.jlAI.util;

import android.text.TextUtils;

import com.jieli.jlAI.bean.JL_Album;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.bdmusic.BdTrackInfo;
import com.jieli.jlAI.bean.bdmusic.BitrateBean;
import com.jieli.jlAI.bean.bdmusic.SongBean;
import com.jieli.jlAI.bean.bdmusic.SonginfoBean;
import com.jieli.jlAI.interfaces.IDataListener;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 根据歌曲id,从百度接口获取音乐
 */
public class GetBaiduMusicList extends Thread {

    public final IDataListener<JL_Album> listener;
    /**
     * Starts at -1 so the first fetchNextTrack moves it to 0; musicList is created in run, so
     * fetchNextTrack relies on run having been called first.
     */
    public int currentIndex = -1;
    public final List<SongBean> songs;
    public List<JL_Music> musicList;

    public GetBaiduMusicList(List<SongBean> songs, IDataListener<JL_Album> listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        // Resets the index and the collected list before the first fetch.
        currentIndex = -1;
        musicList = new ArrayList<>();
        fetchNextTrack();
    }

    public final void fetchNextTrack() {
        currentIndex += 1;
        // A null song list or an index past the end ends the chain; for an empty list the first
        // call already arrives here and reports CODE_EMPTY_RESULT.
        if (songs == null || currentIndex >= songs.size()) {
            if (musicList.size() > 0) {
                // The list is shuffled before the album is built, so the album's id and name come
                // from a randomly chosen song rather than the first one requested.
                Collections.shuffle(musicList);
                JL_Music jlMusic = musicList.get(0);
                JL_Album album = new JL_Album();
                album.setId(jlMusic.getId());
                album.setName(jlMusic.getAlbum());
                album.setMusicList((ArrayList<JL_Music>) musicList);
                if (listener != null) {
                    listener.onSuccess(album);
                }
            } else {
                if (listener != null) {
                    listener.onError(CodeUtil.CODE_EMPTY_RESULT, CodeUtil.translateCode(CodeUtil.CODE_EMPTY_RESULT));
                }
            }
            return;
        }
        SongBean songBean = songs.get(currentIndex);
        if (songBean == null) {
            return;
        }
        BaiduMusicUtil.getSongInfo(songBean.getSongid(), new IDataListener<BdTrackInfo>() {
            @Override
            public void onError(int errorCode, String message) {
                // A failed request is logged and skipped, so one bad song does not stop the
                // remaining ones.
                JL_Log.w("GetBaiduMusicList", "-getTrackForBaiDu- failed, code : " + errorCode + " ,message : " + message);
                fetchNextTrack();
            }

            @Override
            public void onSuccess(BdTrackInfo bdTrackInfo) {
                // Only a response whose error_code equals 22000 and that carries both songinfo and
                // bitrate becomes a JL_Music; anything else is skipped while the chain still moves
                // on.
                if (bdTrackInfo != null && bdTrackInfo.getError_code() == 22000) {
                    SonginfoBean songinfo = bdTrackInfo.getSonginfo();
                    BitrateBean bitrateBean = bdTrackInfo.getBitrate();
                    if (songinfo != null && bitrateBean != null) {
                        JL_Music jlMusic = new JL_Music();
                        long id;
                        try {
                            // A song_id that does not parse as a long falls back to 0, and the id
                            // is then left unset on the music.
                            id = Long.valueOf(songinfo.getSong_id());
                        } catch (Exception e) {
                            id = 0;
                            e.printStackTrace();
                        }
                        if (id != 0) {
                            jlMusic.setId(id);
                        }
                        String radio = songinfo.getPic_radio();
                        // The radio picture is preferred as the cover, falling back to the large
                        // picture when the radio picture is null or empty.
                        jlMusic.setCoverUrl(TextUtils.isEmpty(radio) ? songinfo.getPic_big() : radio);
                        jlMusic.setTitle(songinfo.getTitle());
                        jlMusic.setAlbum(songinfo.getAlbum_title());
                        jlMusic.setArtist(songinfo.getAuthor());
                        jlMusic.setSize(bitrateBean.getFile_size());
                        jlMusic.setDuration(bitrateBean.getFile_duration());
                        jlMusic.setUrl(bitrateBean.getFile_link());
                        if (musicList != null) {
                            musicList.add(jlMusic);
                        }
                    }
                }
                // Runs in every success case, including skipped responses, so the chain advances
                // to the next index.
                fetchNextTrack();
            }

        });
    }
}
