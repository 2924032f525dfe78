/*
 * Do-nothing implementation of MusicPlatFormInterface: every command method has an empty body and
 * every query returns a fixed value (false, 0 or null), so nothing plays and no state is kept
 * between calls.
 */
package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

public class MusicPlatformDefaultImpl implements MusicPlatFormInterface {
    @Override
    public void playMusicCommand(ArrayList<MusicInfo> musicInfoList, int playIndex) {

    }

    @Override
    public boolean hasPlayListCommand() {
        return false;
    }

    @Override
    public int musicIndex() {
        // Returns 0 even though hasPlayListCommand reports no list, so this index never points
        // into a real list.
        return 0;
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        // Null rather than an empty list, so callers that iterate the result must check for null
        // first.
        return null;
    }

    @Override
    public void startMusicCommand() {

    }

    @Override
    public void startMusicByUserCommand() {

    }

    @Override
    public void pauseMusicCommand() {

    }

    @Override
    public void pauseMusicByUserCommand() {

    }

    @Override
    public void destroyMusic() {

    }

    @Override
    public void stopMusic() {

    }

    @Override
    public boolean isMusicPlayingCommand() {
        return false;
    }

    @Override
    public void nextMusicCommand() {

    }

    @Override
    public void preMusicCommand() {

    }

    @Override
    public void setCurPositionCommand(int position) {

    }

    @Override
    public long getCurMusicPositionCommand() {
        return 0;
    }

    @Override
    public long getMusicDurationCommand() {
        return 0;
    }

    @Override
    public MusicInfo getMusicInfoCommand() {
        // Also null, so code reading fields of the current track must guard against it.
        return null;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public boolean theSamePlayMusic(MusicInfo currentPlayMusic) {
        return false;
    }

    @Override
    public void setPlayMode(int playMode) {

    }

    @Override
    public int getPlayMode() {
        return 0;
    }
}
