/*
 * Listener contract a player uses to report each state change, the current playlist, the current
 * track's info and the active play mode, one callback per event.
 */
package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

/**
 * 音乐播放属性的接口.
 */
public interface MusicStatusInterface {
    void musicPreparing();
    void musicPlay();
    void musicBuffering();
    void musicPause();
    void musicStop();
    void musicRelease();
    void musicList(List<MusicInfo> musicList);
    void musicCompleted();
    void musicError();
    void playerInfo(MusicInfo currentMusicInfo);//音乐文件信息，用于更新界面的专辑，歌名信息和下次播放信息
    void playMode(int currentMode);
}
