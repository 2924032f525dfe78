/*
 * Player events are delivered through this interface: track changes, play, pause, completion, play
 * mode, history, progress in milliseconds, and errors with a code and message.
 */
package com.jieli.audio.media_player;

/**
 * 播放器回调，在主线程回调
 */
public interface JL_MediaPlayerCallback {

    void onMusicChanged(Music music);

    void onMusicPlay();

    void onMusicPause();

    void onMusicCompletion(Music music);

    void onMusicPlayMode(JL_PlayMode playMode);

    void onHistoryChange();

    /**
     * @param position 当前位置（毫秒）
     * @param duration 总时长（毫秒）
     */
    void onCurrentPositionChange(int position, int duration);

    void onError(int code, String message);
}
