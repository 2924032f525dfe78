/*
 * Turns one parsed voice result (a TulingEven) into playback, phone, screen-brightness and volume
 * actions. A caller stores the event with setmTulingEven and then calls playVoice, which records
 * it in preTulingEven, switches on its code and clears mTulingEven in every branch so the same
 * event is not handled twice. Playback and phone work goes out through the listener set with
 * setListener, while brightness and volume are changed directly through ScreenManager and
 * AudioManager. When an event carries no usable action, the code falls back to startMusic, which
 * sends the listener its start-music command.
 */
package com.quavidex.tulingvoice.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.tulingvoice.R;
import com.quavidex.tulingvoice.model.PhoneEvent;
import com.quavidex.tulingvoice.model.TulingEven;
import com.quavidex.tulingvoice.system.ScreenManager;
import com.quavidex.tulingvoice.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicResultInstance {


    /**
     * Event waiting to be handled by playVoice; null means nothing is pending, and playVoice then
     * only calls startMusic.
     */
    public TulingEven mTulingEven;


    /**
     * Receiver of every playback and phone command; it may be null, so most calls below check it
     * first.
     */
    public MusicResultInterface musicResultInterface;

    public Context context;
    //记录上一次请求的内容过滤
    public TulingEven preTulingEven;

    /**
     * The context is used for the write-settings check, the audio service, ScreenManager and the
     * story string resource.
     */
    public MusicResultInstance(Context context) {
        this.context = context;
    }

    public MusicResultInterface getMusicResultInterface() {
        return musicResultInterface;
    }

    public void setListener(MusicResultInterface m) {
        this.musicResultInterface = m;
    }

    public TulingEven getmTulingEven() {
        return mTulingEven;
    }

    //主要是对于是否播放故事频道的频道拦截
    public boolean isInStoryDomain(){
        if(preTulingEven!=null && preTulingEven.getCode()==TulingEven.TYPE_STORY){
            return true;
        }
        return false;
    }


    /**
     * Only stores the event; nothing is acted on until playVoice is called.
     */
    public void setmTulingEven(TulingEven mTulingEven) {
        LogPrint.e("setmTulingEven:" + mTulingEven);
        this.mTulingEven = mTulingEven;

    }


    public void pauseMusic() {
        if (musicResultInterface != null)
            musicResultInterface.pauseMusicCommand();
    }

    public void startMusic() {
        if (musicResultInterface != null)
            musicResultInterface.startMusicCommand();
    }

    public void playVoice() {
        if (mTulingEven == null) {
            LogPrint.i("mTulingEven IS NULL");
            startMusic();
            return;
        }
        // Recorded before the switch so that isInStoryDomain reflects this event even though the
        // branches below clear mTulingEven.
        preTulingEven = mTulingEven;
        switch (mTulingEven.getCode()) {
            case TulingEven.TYPE_SCREENBRIGHTNESS://亮度调节

                // From API 23 on, writing system settings needs a permission; without it the
                // listener is asked to open the settings screen and the brightness is left
                // unchanged.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.System.canWrite(context)) {
                        musicResultInterface.startSetting();
                    } else {
                        setScreenBrightness(mTulingEven);
                    }
                } else {
                    setScreenBrightness(mTulingEven);
                }
                startMusic();
                mTulingEven = null;
                break;
            case TulingEven.TYPE_MUSIC://音乐领域
                // The field is cleared first here because playAIMusicCommand takes no event,
                // whereas musicSolve in the other branch reads mTulingEven and so must run before
                // it is cleared.
                if (mTulingEven.getFunc().getOperate() == TulingEven.PLAY) {
                    mTulingEven = null;
                    if (musicResultInterface != null)
                        musicResultInterface.playAIMusicCommand();
                } else {
                    musicSolve();
                    mTulingEven = null;
                }

                break;
            case TulingEven.TYPE_STORY://故事领域

                if (mTulingEven.getFunc().getOperate() == TulingEven.PLAY) {
                    // A story can only be played when it has a URL; otherwise the fallback start
                    // command is sent and no list is built.
                    if (!TextUtils.isEmpty(mTulingEven.getFunc().getUrl())) {
                        if (musicResultInterface != null)
                            musicResultInterface.playTulingStoryCommand(getStoryMusicInfo(mTulingEven));
                    } else {
                        startMusic();
                    }
                    mTulingEven = null;
                } else {
                    musicSolve();
                    mTulingEven = null;
                }
                break;
            case TulingEven.TYPE_ADJUSTVOLUMN://控制音量
                setBrightnessVolume(mTulingEven);
                startMusic();
                mTulingEven = null;
                break;
            // phoneSolve clears mTulingEven itself, so this case has no clearing line of its own.
            case TulingEven.TYPE_NAVIGATION:// 电话相关
            case TulingEven.TYPE_CALLPHONE:
                phoneSolve(mTulingEven);

                break;
            case TulingEven.TYPE_KOWNLEGELISBRARY:///知识库处理
                // For this domain the emotion value, not the operate value, selects the command.
                kownlegeLibrarySolve(mTulingEven.getEmotion());
                mTulingEven = null;
                break;
            default:
                startMusic();
                mTulingEven = null;
                break;
        }
    }


    //知识库处理
    private void kownlegeLibrarySolve(int emotion) {

        // Emotion values that match none of the four known commands end in startMusic.
        if (TulingEven.KOWNLEGE_PRE == emotion) {
            LogPrint.e("KOWNLEGE_ onlinePlayPre");
            if (musicResultInterface != null)
                musicResultInterface.preMusicCommand();
        } else if (TulingEven.KOWNLEGE_NEXT == emotion) {
            LogPrint.e("KOWNLEGE_ onlinePlayNext");
            if (musicResultInterface != null)
                musicResultInterface.nextMusicCommand();
        } else if (TulingEven.KOWNLEGE_PAUSE == emotion) {//暂停
            LogPrint.e("KOWNLEGE_ pauseMusicUser");
            if (musicResultInterface != null)
                musicResultInterface.pauseMusicByUserCommand();
        } else if (TulingEven.KOWNLEGE_START == emotion) {//继续播放
            LogPrint.e("KOWNLEGE_ startMusicUser");
            if (musicResultInterface != null)
                musicResultInterface.startMusicByUserCommand();
        } else {
            startMusic();
        }
    }

    //得到故事slot值
    private ArrayList<MusicInfo> getStoryMusicInfo(TulingEven mTulingEven) {
        // Builds a list of zero or one items: it stays empty when the event, its func or its URL
        // is missing.
        ArrayList<MusicInfo> mediaList = new ArrayList<MusicInfo>();
        if (mTulingEven == null || mTulingEven.getFunc() == null)
            return mediaList;
        String title;
        String user_name;
        String singer;
        String url;
        TulingEven.FuncBean funcBean = mTulingEven.getFunc();
        title = funcBean.getTitle();
        user_name = funcBean.getAuthor();
        singer = funcBean.getSinger();
        url = funcBean.getUrl();
        if (!TextUtils.isEmpty(funcBean.getUrl())) {
            MusicInfo mediaItem = new MusicInfo();
            // Artist fallback order is author, then singer, then the story string resource; an
            // empty author with singer "A" gives artist "A".
            if (TextUtils.isEmpty(user_name)) {
                if (!TextUtils.isEmpty(singer)) {
                    user_name = singer;
                } else {
                    user_name = context.getString(R.string.story);
                }
            }

            mediaItem.setArtist(user_name);
            mediaItem.setTitle(title);
            mediaItem.setUrl(url);
            mediaList.add(mediaItem);
            LogPrint.e("getStoryMusicInfo: " + mediaItem.getUrl());

        }
        return mediaList;
    }

    private void musicSolve() {
        // Reads mTulingEven directly, so it must be called before playVoice clears that field.
        switch (mTulingEven.getFunc().getOperate()) {
            case TulingEven.STOP:
            case TulingEven.PAUSE:
                LogPrint.e("pauseMusicByUser");
                if (musicResultInterface != null)
                    musicResultInterface.pauseMusicByUserCommand();
                break;
            case TulingEven.CONTINUE: //继续播放
                LogPrint.e("startMusicByUser");

                if (musicResultInterface != null)
                    musicResultInterface.startMusicByUserCommand();
                break;
            case TulingEven.NEXT://下一首

                LogPrint.e("onlinePlayNext");
                if (musicResultInterface != null)
                    musicResultInterface.nextMusicByVoiceToStoryCodeCommand(getStoryMusicInfo(mTulingEven));

                break;
            case TulingEven.PRE://上一首
                LogPrint.e("onlinePlaypre");
                if (musicResultInterface != null)
                    musicResultInterface.preMusicByVoiceToStoryCodeCommand(getStoryMusicInfo(mTulingEven));
                break;

            case TulingEven.RANDOM:  //随机播放
                // The play mode numbers passed on are 2 for shuffle, 3 for single-track repeat and
                // 1 for sequential.
                setPlayMode(Constants.MODLE_RANDOM);
                break;
            case TulingEven.SINGLE: // 单曲循环
                setPlayMode(Constants.MODLE_SINGLE);
                break;
            case TulingEven.ORDER: //顺序播放
                setPlayMode(Constants.MODLE_ORDER);
                break;
            case TulingEven.INDEX_NEXT://标识ai的下一首
                LogPrint.e("index Next");
                if (musicResultInterface != null)
                    musicResultInterface.aiIndexNext();
                break;

            // Operations not listed here send only the start command.
            default : startMusic(); break;
        }
    }

    /**
     * The listener gets the mode first and then the start command, so playback goes on under the
     * new mode.
     */
    private void setPlayMode(int run_mode) {
        if (musicResultInterface != null)
            musicResultInterface.setPlayMode(run_mode);
        startMusic();
    }

    private void phoneSolve(TulingEven resultBean) {

        // The field is cleared at once, and the rest of the method works only on the resultBean
        // parameter.
        mTulingEven = null;
        PhoneEvent event = new PhoneEvent();
        // Intent names are compared without regard to case; a missing func gives a null name,
        // which matches nothing and takes the final branch.
        String intentName = resultBean.getFunc() == null ? null : resultBean.getFunc().getIntentName();
        if ("call".equalsIgnoreCase(intentName)) {
            String name = resultBean.getFunc().getArbitraryText();
            event.setPhoneAction(PhoneEvent.PhoneAction.CALL);
            event.setRecognizeName(name);
        } else if ("yes".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.YES);
        } else if ("no".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.NO);
        } else if ("choose".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.CHOOSE);
            event.setNumber(resultBean.getFunc().getNumber());
        } else if ("down".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.DOWN);
        } else if ("up".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.UP);
        } else if ("remove".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.EXIT);
        } else if ("expectSpeech".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.EXPECTSPEECH);
        } else if ("callnumber".equalsIgnoreCase(intentName)) {
            event.setPhoneAction(PhoneEvent.PhoneAction.CALLNUMBER);
        } else {
            startMusic();
            return;
        }

        if (musicResultInterface != null)
            musicResultInterface.tulingCallPhoneCommand(event);

    }

    /**
     * Callbacks this class sends, implemented by whatever player component is registered through
     * setListener.
     */
    public interface MusicResultInterface {

        void pauseMusicCommand();

        void startMusicCommand();

        void requestMusicFocusCommand();

        void tulingCallPhoneCommand(PhoneEvent event);

        void nextMusicCommand();

        void playTulingStoryCommand(ArrayList<MusicInfo> mediaList);

        void playAIMusicCommand();

        void nextMusicByVoiceToStoryCodeCommand(ArrayList<MusicInfo> mediaList);

        void preMusicByVoiceToStoryCodeCommand(ArrayList<MusicInfo> mediaList);

        void preMusicCommand();

        void pauseMusicByUserCommand();

        void startMusicByUserCommand();

        void setPlayMode(int run_mode);

        void aiMusicAppNoExist();

        void aiIndexNext();

        void aiMusicPlayToMainSearchList(HashMap<Integer, String> searchMap);

        void startSetting();

        void abandonMusicFocusCommand();
    }

    //亮度调节
    private void setScreenBrightness(TulingEven mTulingEven) {
        // Operate 1 raises the level by 10 and operate 0 lowers it by 10; any other value keeps
        // the current level but still writes it back.
        if (mTulingEven.getFunc() == null)
            return;
        int opt = mTulingEven.getFunc().getOperate();
        int lightat = ScreenManager.getScreenBrightness(context);

        if (opt == 1) {
            lightat += 10;
        } else if (opt == 0) {
            lightat -= 10;
        }
        // Clamps to 0..255; for example 250 with operate 1 gives 260, which is stored as 255, and
        // 5 with operate 0 gives -5, stored as 0.
        if (lightat >= 255) {
            lightat = 255;
        } else if (lightat <= 0) {
            lightat = 0;
        }

        // ScreenManager is given mode 0 before the new level is written.
        ScreenManager.setScreenMode(context, 0);
        ScreenManager.setScreenBrightness(context, lightat);
    }

    /**
     * Sets the music stream to 0; FLAG_SHOW_UI makes the system show its volume panel.
     */
    private void setMinVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Sets the music stream to the device's maximum index for that stream.
     */
    private void setMaxVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);

    }

    /**
     * Always uses the percent path, so volume is a step relative to the current level.
     */
    private void setVolume(long volume, boolean add) {
        setVolume(volume, true, add);
    }

    /**
     * Works in stream index units: the step is volume percent of the maximum index, and integer
     * division drops the remainder.
     */
    private void setVolume(long volume, boolean percent, boolean add) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int total = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        long v = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        long calcVal;
        //百分比处理
        if (percent) {
            // With a maximum of 15, a current level of 5 and a volume of 10, the step is 10*15/100
            // = 1, so raising gives 6 and lowering gives 4.
            if (add) {
                calcVal = v + volume * total / 100;
                // Total starts as the maximum, so a result at or above it leaves the maximum in
                // place as an upper limit.
                if (calcVal < total) {
                    total = (int) calcVal;
                }
            } else {
                calcVal = v - volume * total / 100;
                // A result of zero or below is set to 0, which keeps the index from going
                // negative.
                if (calcVal > 0) {
                    total = (int) calcVal;
                } else {
                    total = 0;
                }
            }
        } else {
            // Absolute mode: a volume of 50 with a maximum of 15 sets index 7.
            calcVal = volume * total / 100;
            total = (int) calcVal;
        }

        LogPrint.d("[zys-->setVolume] vol=" + total);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, total, AudioManager.FLAG_SHOW_UI);
    }


    /**
     * Adjusts the music volume, not the brightness, from the event's operate and volume values.
     */
    private void setBrightnessVolume(TulingEven mTulingEven) {
        if (mTulingEven.getFunc() == null)
            return;
        int operate = mTulingEven.getFunc().getOperate();
        int value = mTulingEven.getFunc().getVolumn();

        // A volume value of 0 means a relative step of 10 percent up or down; the max and min
        // values only act together with the matching increase or reduce operation, and every other
        // combination changes nothing.
        if (value == 0) {
            if (operate == TulingEven.VOLUME_INCREASE) {
                setVolume(10, true);
            } else if (operate == TulingEven.VOLUME_REDUCE) {
                setVolume(10, false);
            }
        } else if (value == TulingEven.VOLUME_MAX) {
            if (operate == TulingEven.VOLUME_INCREASE) {
                setMaxVolume();
            }
        } else if (value == TulingEven.VOLUME_MIN) {
            if (operate == TulingEven.VOLUME_REDUCE) {
                setMinVolume();
            }
        }

    }

    /**
     * Only forwards the request to the listener and does nothing when no listener is set.
     */
    public void requestAudioFocus() {
        if (musicResultInterface != null) {
            musicResultInterface.requestMusicFocusCommand();
        }
    }
}
