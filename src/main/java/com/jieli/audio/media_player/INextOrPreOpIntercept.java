package com.jieli.audio.media_player;

/**
 * 上一首/下一首拦截
 */
public interface INextOrPreOpIntercept {

    /**
     * @return true 表示已拦截，播放器不再切歌
     */
    boolean onNextPlay(JL_PlayMode playMode);

    /**
     * @return true 表示已拦截，播放器不再切歌
     */
    boolean onPreviousPlay(JL_PlayMode playMode);
}
