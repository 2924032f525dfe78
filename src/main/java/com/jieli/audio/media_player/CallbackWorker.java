/*
 * One action that is applied in turn to each player callback.
 */
package com.jieli.audio.media_player;

/**
 * 对每个回调执行的操作
 */
public interface CallbackWorker {

    void work(JL_MediaPlayerCallback callback);
}
