/*
 * Keeps one active music backend at a time and presents it to callers as a single
 * MusicPlatFormInterface, handing each command to the current platform object. The switch methods
 * stop and destroy the current backend, build a new one with its own status listener, and record
 * it in platformIndex, so a repeat switch to the same backend does nothing. Each listener turns
 * backend events into state codes through dispatchState, which fans them out to otherListeners,
 * and several listeners also react by skipping to the next track or switching backend. Commands
 * that begin playback check the network and stop speech recognition first.
 */
package app.music.platform;

import android.content.Context;

import app.device.ui.AppUtils;

import app.music.ai.AiMusicPlatform;
import app.music.engine.local.LocalEngine;
import app.music.engine.online.OnlineEngine;
import app.music.platform2.ThirdPlatformManager;
import app.music.voice.VoiceEngine;
import app.player.music.PlayerFactory;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicPlatFormInterface;
import com.quavidex.commonlibrary.MusicPlatformDefaultImpl;
import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerManager implements MusicPlatFormInterface {

    /**
     * Shared instance created lazily by getInstance; being public it can also be read directly,
     * and it stays null until getInstance first runs.
     */
    public static MusicPlayerManager instance;

    /**
     * Index of the backend built by the last switch; -1 until then, so the first switch to any
     * backend passes the isOtherPlatform check. The values used are 0, 1, 3, 4, 5 and 6.
     */
    public int platformIndex = -1;

    /**
     * Backend that every command is handed to; starts as MusicPlatformDefaultImpl and is replaced
     * by each switch method.
     */
    public MusicPlatFormInterface platform = new MusicPlatformDefaultImpl();

    /**
     * Receives every state sent through dispatchState, in list order; the list must not change
     * while a dispatch iterates it, or the ArrayList iterator throws
     * ConcurrentModificationException.
     */
    public final List<MusicStatusInterface> otherListeners = new ArrayList<>();

    /**
     * After forwarding an error, advances through this manager's nextMusicCommand, so the network
     * check and speech stop there apply to automatic skips too.
     */
    public MusicStatusInterface localListener = new MusicStatusForwarder("LocalMusic", this) {

        @Override
        public void musicError() {
            super.musicError();
            nextMusicCommand();
        }
    };

    /**
     * Same error handling as localListener, for the backend built by switchToRadio.
     */
    public MusicStatusInterface radioListener = new MusicStatusForwarder("RadioStation", this) {

        @Override
        public void musicError() {
            super.musicError();
            nextMusicCommand();
        }
    };

    /**
     * Same error handling as localListener, for the backend built by switchToOnline.
     */
    public MusicStatusInterface onlineListener = new MusicStatusForwarder("OnlineMusic", this) {

        @Override
        public void musicError() {
            super.musicError();
            nextMusicCommand();
        }
    };

    /**
     * Errors are only forwarded here; for this backend the automatic advance happens when it
     * reports a stop instead.
     */
    public MusicStatusInterface thirdPartyListener = new MusicStatusForwarder("thirdPlatform", this) {

        @Override
        public void musicError() {
            super.musicError();
        }

        @Override
        public void musicStop() {
            super.musicStop();
            nextMusicCommand();
        }
    };

    /**
     * On preparing, first makes the story backend active (nothing happens when it already is),
     * then forwards the event, so listeners hear preparing after any switch; errors also skip to
     * the next track.
     */
    public MusicStatusInterface storyListener = new MusicStatusForwarder("TulingStory", this) {

        @Override
        public void musicError() {
            super.musicError();
            nextMusicCommand();
        }

        @Override
        public void musicPreparing() {
            switchToStory();
            super.musicPreparing();
        }
    };

    /**
     * Same preparing step as storyListener but for the AI backend; errors are forwarded without
     * skipping.
     */
    public MusicStatusInterface aiListener = new MusicStatusForwarder("AiMusic", this) {

        @Override
        public void musicPreparing() {
            switchToAi();
            super.musicPreparing();
        }
    };

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building a manager.
     */
    public static MusicPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MusicPlayerManager.class) {
                if (instance == null) {
                    instance = new MusicPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards a state code reported by the active platform to the registered listeners.
     */
    @SuppressWarnings("unchecked")
    public void dispatchState(int state, Object data) {
        // Each code maps to one MusicStatusInterface callback called on every entry of
        // otherListeners; unknown codes are ignored. Only 10010, 10012 and 10013 use data, cast to
        // MusicInfo, List<MusicInfo> and Integer, so a wrong type throws ClassCastException and a
        // null with 10013 throws NullPointerException on unboxing. Example: a forwarder's
        // playMode(2) sends 10013 with 2, and each listener gets playMode(2).
        switch (state) {
            case 10003:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicPreparing();
                }
                LogPrint.e("setState==STATE_MUSIC_PREPARING_OTHER");
                break;
            case 10004:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicPlay();
                }
                LogPrint.e("setState==STATE_MUSIC_PLAY_OTHER");
                break;
            case 10005:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicCompleted();
                }
                LogPrint.e("setState==STATE_MUSIC_COMPLETE_OTHER");
                break;
            case 10006:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicError();
                }
                LogPrint.e("setState==STATE_MUSIC_ERROE_OTHER");
                break;
            case 10010:
                for (MusicStatusInterface other : otherListeners) {
                    other.playerInfo((MusicInfo) data);
                }
                LogPrint.e("setState==STATE_MUSIC_INFO_OTHER");
                break;
            case 10012:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicList((List<MusicInfo>) data);
                }
                LogPrint.e("setState==STATE_MUSIC_INFO_LIST_OTHER");
                break;
            case 10013:
                LogPrint.e("setState==STATE_MUSIC_MODE_OTHER");
                for (MusicStatusInterface other : otherListeners) {
                    other.playMode((Integer) data);
                }
                break;
            case 10007:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicStop();
                }
                LogPrint.e("setState==STATE_MUSIC_STOP_OTHER");
                break;
            case 10008:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicRelease();
                }
                LogPrint.e("setState==STATE_MUSIC_STOP_OTHER");
                break;
            case 10009:
                for (MusicStatusInterface other : otherListeners) {
                    other.musicPause();
                }
                LogPrint.e("setState==STATE_MUSIC_PAUSE_OTHER");
                break;
            case 10015:
                LogPrint.e("setState==STATE_MUSIC_BUFFERING");
                for (MusicStatusInterface other : otherListeners) {
                    other.musicBuffering();
                }
                break;
            default:
                break;
        }
    }

    /************************************************* 平台切换  *************************************************/

    public void switchToAi() {
        // Returns early when the AI backend is already active, so the running player is not torn
        // down and rebuilt; this is what makes aiListener's call on each preparing event harmless.
        if (!isOtherPlatform(3)) {
            return;
        }
        // Stops and destroys the current backend before replacing it; on the first switch this
        // acts on the default implementation.
        releasePlatform();

        // Backends are built with the application context from CVoiceApplication, not a caller's
        // context.
        Context context = CVoiceApplication.getInstance().getApplicationContext();
        platform = new AiMusicPlatform(context, aiListener);
        platformIndex = 3;
    }

    public void switchToLocal() {
        if (!isOtherPlatform(0)) {
            return;
        }
        releasePlatform();

        Context context = CVoiceApplication.getInstance().getApplicationContext();
        // Index 0 is the PlayerFactory backend, the only one exempt from the network check in the
        // playback commands.
        platform = new PlayerFactory(context, localListener);
        platformIndex = 0;
    }

    public void switchToOnline() {
        if (!isOtherPlatform(1)) {
            return;
        }
        releasePlatform();

        Context context = CVoiceApplication.getInstance().getApplicationContext();
        // Index 1 is backed by LocalEngine, which reports through onlineListener.
        platform = new LocalEngine(context, onlineListener);
        platformIndex = 1;
    }

    public void switchToRadio() {
        if (!isOtherPlatform(5)) {
            return;
        }
        releasePlatform();

        Context context = CVoiceApplication.getInstance().getApplicationContext();
        // Index 5 is backed by OnlineEngine, which reports through radioListener.
        platform = new OnlineEngine(context, radioListener);
        platformIndex = 5;
    }

    public void switchToThirdParty() {
        if (!isOtherPlatform(6)) {
            return;
        }
        releasePlatform();

        Context context = CVoiceApplication.getInstance().getApplicationContext();
        // Index 6; its listener advances on stop rather than on error.
        platform = new ThirdPlatformManager(context, thirdPartyListener);
        platformIndex = 6;
    }

    /**
     * Also called from storyListener.musicPreparing, so a preparing event from a story backend
     * makes index 4 active if it is not already.
     */
    public final void switchToStory() {
        if (!isOtherPlatform(4)) {
            return;
        }
        releasePlatform();

        Context context = CVoiceApplication.getInstance().getApplicationContext();
        platform = new VoiceEngine(context, storyListener);
        platformIndex = 4;
    }

    /************************************************* 播放器实时命令Command *************************************************/

    @Override
    public long getCurMusicPositionCommand() {
        // Queries pass straight to the current backend, so before any switch they return whatever
        // the default implementation reports.
        return platform.getCurMusicPositionCommand();
    }

    @Override
    public long getMusicDurationCommand() {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----getMusicDurationCommand");
        return platform.getMusicDurationCommand();
    }

    @Override
    public MusicInfo getMusicInfoCommand() {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----getMusicInfoCommand");
        return platform.getMusicInfoCommand();
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----getPlayListCommand");
        return platform.getPlayListCommand();
    }

    @Override
    public int getPlayMode() {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----getPlayMode");
        return platform.getPlayMode();
    }

    @Override
    public boolean hasPlayListCommand() {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----hasPlayListCommand");
        return platform.hasPlayListCommand();
    }

    @Override
    public boolean isMusicPlayingCommand() {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----isMusicPlayingCommand");
        return platform.isMusicPlayingCommand();
    }

    @Override
    public int musicIndex() {
        return platform.musicIndex();
    }

    @Override
    public void nextMusicCommand() {
        // Any backend other than PlayerFactory, including the default before any switch, needs a
        // network: without one a toast is shown and the command is dropped, so a listener's
        // error-triggered skip also stops here while offline.
        if (!(platform instanceof PlayerFactory) && !app.device.ui.AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(R.string.error_network_abort);
            return;
        }
        // Stops speech recognition while keeping audio focus, before the backend moves to the next
        // track.
        VoicePlatformProxy.getInstance().stopSpeechRecognitionNotReleaseAudioFocus();
        platform.nextMusicCommand();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----nextMusicCommand");
    }

    @Override
    public void pauseMusicByUserCommand() {
        // Pause commands have no network check or speech stop; they go to the backend directly.
        platform.pauseMusicByUserCommand();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----pauseMusicByUserCommand");
    }

    @Override
    public void pauseMusicCommand() {
        platform.pauseMusicCommand();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----pauseMusicCommand");
    }

    @Override
    public void playMusicCommand(ArrayList<MusicInfo> arrayList, int index) {
        // Same network guard and speech stop as nextMusicCommand, applied before the list reaches
        // the backend.
        if (!(platform instanceof PlayerFactory) && !app.device.ui.AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(R.string.error_network_abort);
            return;
        }
        VoicePlatformProxy.getInstance().stopSpeechRecognitionNotReleaseAudioFocus();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----playMusicCommand");
        platform.playMusicCommand(arrayList, index);
    }

    @Override
    public void preMusicCommand() {
        // Same network guard and speech stop as nextMusicCommand.
        if (!(platform instanceof PlayerFactory) && !app.device.ui.AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(R.string.error_network_abort);
            return;
        }
        VoicePlatformProxy.getInstance().stopSpeechRecognitionNotReleaseAudioFocus();
        platform.preMusicCommand();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----preMusicCommand");
    }

    @Override
    public void setCurPositionCommand(int pos) {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----setCurPositionCommand");
        platform.setCurPositionCommand(pos);
    }

    @Override
    public void setPlayMode(int mode) {
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----setPlayMode==" + mode);
        platform.setPlayMode(mode);
    }

    @Override
    public void setVolume(float volume) {
        platform.setVolume(volume);
    }

    @Override
    public void startMusicByUserCommand() {
        // Same network guard and speech stop as nextMusicCommand.
        if (!(platform instanceof PlayerFactory) && !app.device.ui.AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(R.string.error_network_abort);
            return;
        }
        VoicePlatformProxy.getInstance().stopSpeechRecognitionNotReleaseAudioFocus();
        platform.startMusicByUserCommand();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----startMusicByUserCommand");
    }

    @Override
    public void startMusicCommand() {
        // Unlike startMusicByUserCommand, this path has no network check and does not stop speech
        // recognition.
        platform.startMusicCommand();
        LogPrint.e("musicPlatformIndex==" + platformIndex + "----startMusicCommand");
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo musicInfo) {
        return platform.theSamePlayMusic(musicInfo);
    }

    @Override
    public void stopMusic() {
        platform.stopMusic();
    }

    @Override
    public void destroyMusic() {
        platform.destroyMusic();
    }

    /**
     * The parameter shadows the field, hence this.platformIndex. Example: with platformIndex 3,
     * isOtherPlatform(3) is false and switchToAi returns at once, while isOtherPlatform(0) is
     * true.
     */
    public final boolean isOtherPlatform(int platformIndex) {
        return this.platformIndex != platformIndex;
    }

    /**
     * Stops then destroys the current backend but keeps the reference, so until a switch assigns a
     * new one, commands still reach the destroyed backend.
     */
    public final void releasePlatform() {
        platform.stopMusic();
        platform.destroyMusic();
    }
}
