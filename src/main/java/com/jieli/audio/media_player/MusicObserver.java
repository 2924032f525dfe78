package com.jieli.audio.media_player;

import java.util.List;

/**
 * 本地音乐变化监听
 */
public interface MusicObserver {

    /**
     * @param musicList 重新加载后的本地音乐列表
     */
    void onMusicChange(List<Music> musicList);
}
