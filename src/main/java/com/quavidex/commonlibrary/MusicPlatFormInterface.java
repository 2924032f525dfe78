package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

/**
 * 音乐播放器的接口.
 * 
 */
public interface MusicPlatFormInterface {
    /**
     * 开始播放音乐
     * <p>
     *     初始化播放器首次播放的时候需要使用
     * </p>
     *
     * @param musicInfoList 音乐列表
     * @param playIndex     播放的音乐index
     */
    void playMusicCommand(ArrayList<MusicInfo> musicInfoList, int playIndex);

    /**
     * 返回是否存在播放列表
     */
    boolean hasPlayListCommand();

    /**
     * 返回当前播放索引
     */
    int musicIndex();

    /**
     * 返回播放列表
     */
    ArrayList<MusicInfo> getPlayListCommand();

    /**
     * 开始音乐
     * <p>
     *     初始化播放器第2次播放的时候需要使用
     * </p>
     */
    void startMusicCommand();

    /**
     * 用户触发开始播放
     * <p>
     *     包括选择列表中播放歌曲(此时，需要先停止当前播放).
     * </p>
     */
    void startMusicByUserCommand();

    /**
     * 暂停音乐
     */
    void pauseMusicCommand();

    /**
     * 暂停音乐通过用户手动触发
     */
    void pauseMusicByUserCommand();

    /**
     * 释放音乐资源
     */
    void destroyMusic();

    /**
     * 停止音乐
     */
    void stopMusic();

    /**
     * 判断是否在播放音乐
     */
    boolean isMusicPlayingCommand();

    /**
     * 下一曲
     */
    void nextMusicCommand();

    /**
     * 上一曲
     */
    void preMusicCommand();

    /**
     * 控制播放位置
     */
    void setCurPositionCommand(int position);

    /**
     * 获取当前播放音乐的播放位置
     */
    long getCurMusicPositionCommand();

    /**
     * 获取当前播放音乐的总长度
     */
    long getMusicDurationCommand();

    /**
     * 返回当前播放的音乐信息
     */
    MusicInfo getMusicInfoCommand();

    /**
     * 设置声音大小
     */
    void setVolume(float volume);

    /**
     * 判断是否与当前播放的音乐相同
     *
     * @param currentPlayMusic 要播放的歌曲
     */
    boolean theSamePlayMusic(MusicInfo currentPlayMusic);

    /**
     * 设置播放模式
     *
     * @param playMode 播放模式
     */
    void setPlayMode(int playMode);

    /**
     * 获取播放模式
     */
    int getPlayMode();

}
