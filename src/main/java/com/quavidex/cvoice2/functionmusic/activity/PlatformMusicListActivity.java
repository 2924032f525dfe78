/*
 * Lists the songs of the song list carried in the starting intent. start stores the SongList under
 * "song.list", and getSongList reads it back for both the title and the request. loadPage asks the
 * QQ music API for the list's detail, converts it with toMusicList and passes the result to the
 * inherited showPage as page 1 of 1, so no second page is ever requested. A failed request goes to
 * showError. switchPlayer sends playback to the third-party player rather than the local one.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.app.Activity;
import android.content.Intent;

import app.music.platform.MusicPlayerManager;
import app.net.RetrofitClient;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionmain.bean.QQSongListDetail;
import com.quavidex.cvoice2.functionmain.bean.SongList;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of one QQ music song list. The whole list comes in one answer, and its songs play on
 * the third-party player, which shows QQ's song page.
 */
public class PlatformMusicListActivity extends OnLineMusicListActivity {

    public static void start(Activity activity, SongList songList) {
        Intent intent = new Intent(activity, PlatformMusicListActivity.class);
        intent.putExtra("song.list", songList);
        activity.startActivity(intent);
    }

    public SongList getSongList() {
        // Null when the activity was not opened through start, so getListTitle and loadPage depend
        // on start having been used.
        return (SongList) getIntent().getSerializableExtra("song.list");
    }

    @Override
    public String getListTitle() {
        return getSongList().getSongListName();
    }

    @Override
    public void switchPlayer() {
        MusicPlayerManager.getInstance().switchToThirdParty();
    }

    @Override
    public void loadPage() {
        // The inherited loading flag is raised before the request goes out, because the answer
        // arrives later on the callbacks below.
        loading = true;
        // applySchedulers wraps the API call; the first lambda is the success path and the second
        // the error path. The arguments 1, 1 present the whole list as a single page.
        RetrofitClient.InstanceHolder.INSTANCE.applySchedulers(RetrofitClient.getQqMusicApi().getSongListDetail(getSongList().getStringId()))
                .subscribe(detail -> showPage(toMusicList(detail), 1, 1), error -> showError());
    }

    public static List<MusicInfo> toMusicList(QQSongListDetail detail) {
        List<MusicInfo> songs = new ArrayList<>();
        // Only the first cdlist entry is read. A missing or empty cdlist, or a null songlist,
        // gives an empty list rather than null.
        if (detail.getCdlist() == null || detail.getCdlist().isEmpty() || detail.getCdlist().get(0).getSonglist() == null) {
            return songs;
        }
        for (QQSongListDetail.CdlistBean.SonglistBean bean : detail.getCdlist().get(0).getSonglist()) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setTitle(bean.getSongname());
            StringBuilder artist = new StringBuilder();
            if (bean.getSinger() != null) {
                for (QQSongListDetail.CdlistBean.SonglistBean.SingerBean singer : bean.getSinger()) {
                    // Singers are joined with "/", and a separator is added only after something
                    // has been appended: no singers give "", one gives "A", two give "A/B".
                    artist.append(artist.length() == 0 ? "" : "/").append(singer.getName());
                }
            }
            musicInfo.setArtist(artist.toString());
            // Built from songmid, this is the song's web page, not an audio stream.
            musicInfo.setUrl("https://y.qq.com/n/yqq/song/" + bean.getSongmid() + ".html");
            // Tags each song with its source platform.
            musicInfo.platform = "QQ";
            songs.add(musicInfo);
        }
        return songs;
    }
}
