/*
 * Turns each player status callback into a numeric state code passed to
 * MusicPlayerManager.dispatchState, logging the tag first so the source backend shows in the log.
 * MusicPlayerManager subclasses it per backend and calls super in each override to keep the
 * forwarding.
 */
package app.music.platform;

import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

public abstract class MusicStatusForwarder implements MusicStatusInterface {

    /**
     * Manager whose dispatchState receives every event; it is not null-checked, so a null here
     * throws on the first callback.
     */
    public MusicPlayerManager listener;

    public String tag;

    public MusicStatusForwarder(String tag, MusicPlayerManager listener) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void musicBuffering() {
        LogPrint.e(tag + ": musicBuffering");
        listener.dispatchState(10015, null);
    }

    @Override
    public void musicCompleted() {
        LogPrint.e(tag + ": musicCompleted");
        listener.dispatchState(10005, null);
    }

    @Override
    public void musicError() {
        LogPrint.e(tag + ": musicError");
        listener.dispatchState(10006, null);
    }

    @Override
    public void musicList(List<MusicInfo> list) {
        LogPrint.e(tag + ": musicList");
        listener.dispatchState(10012, list);
    }

    @Override
    public void musicPause() {
        LogPrint.e(tag + ": musicPause");
        listener.dispatchState(10009, null);
    }

    @Override
    public void musicPlay() {
        LogPrint.e(tag + ": musicPlay");
        listener.dispatchState(10004, null);
    }

    @Override
    public void musicPreparing() {
        LogPrint.e(tag + ": musicPreparing");
        // Overrides that switch backend run the switch before calling this, so listeners hear
        // preparing after the change.
        listener.dispatchState(10003, null);
    }

    @Override
    public void musicRelease() {
        LogPrint.e(tag + ": musicRelease");
        listener.dispatchState(10008, null);
    }

    @Override
    public void musicStop() {
        LogPrint.e(tag + ": musicStop");
        listener.dispatchState(10007, null);
    }

    @Override
    public void playMode(int mode) {
        LogPrint.e(tag + ": playMode");
        // The int is boxed to Integer here and cast back in dispatchState.
        listener.dispatchState(10013, mode);
    }

    @Override
    public void playerInfo(MusicInfo musicInfo) {
        LogPrint.e(tag + ": playerInfo");
        listener.dispatchState(10010, musicInfo);
    }
}
