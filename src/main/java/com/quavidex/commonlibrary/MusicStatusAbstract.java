/*
 * Gives all eleven MusicStatusInterface callbacks an empty body; being abstract with no abstract
 * methods, it cannot be instantiated itself, but a subclass, even an anonymous one, compiles
 * without overriding anything.
 */
package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

/**
 * 播放器的状态抽象类.
 * <p>
 *     所有回调均为空实现，子类只需覆盖关心的回调.
 * </p>
 */

abstract public class MusicStatusAbstract implements MusicStatusInterface {
    @Override
    public void musicBuffering() {
    }

    @Override
    public void musicCompleted() {
    }

    @Override
    public void musicError() {
    }

    /**
     * The list arrives as java.util.List, not the ArrayList the player interface uses.
     */
    @Override
    public void musicList(List<MusicInfo> musicList) {
    }

    @Override
    public void musicPause() {
    }

    @Override
    public void musicPlay() {
    }

    @Override
    public void musicPreparing() {
    }

    @Override
    public void musicRelease() {
    }

    @Override
    public void musicStop() {
    }

    @Override
    public void playerInfo(MusicInfo currentMusicInfo) {
    }

    @Override
    public void playMode(int playMode) {
    }
}
