/*
 * Turns a JSON reply into speech, state changes and playback requests. readJSON clears queued
 * speech, parses the reply into a TulingEven, resets the event held by MusicResultInstance, and
 * routes on the reply code to a handler. Each handler either queues text and audio URLs on
 * SoundPlayerEx or calls playVoice at once. Handlers that need a follow-up action store the event
 * with setmTulingEven before speaking. When speech ends or fails, the TTS listener reports the
 * state to AVSTulingUtil and calls playVoice, which then sees that stored event.
 */
package com.quavidex.tulingvoice.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.tulingvoice.R;
import com.quavidex.tulingvoice.data.AudioMessage;
import com.quavidex.tulingvoice.model.TulingEven;
import com.quavidex.tulingvoice.model.VoicePlatformState;
import com.quavidex.tulingvoice.music.MusicResultInstance;
import com.quavidex.tulingvoice.system.SoundPlayerEx;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ARSUtil {
    /**
     * Static, yet reassigned by every constructor call; readJSON uses it, while
     * readTulingWebResource builds its own Gson.
     */
    public static Gson gson;
    /**
     * The application context, so keeping it for this object's lifetime does not hold on to an
     * Activity.
     */
    public final  Context  mAppContext;
    public        MusicResultInstance musicResultInstance;
    public SoundPlayerEx mSoundPlayerEx;

    public AVSTulingUtil avsTulingUtil;

    public ARSUtil(Context mContext, MusicResultInstance musicResultInstance, AVSTulingUtil avsTulingUtil) {
        gson = new Gson();
        this.mAppContext = mContext.getApplicationContext();
        this.musicResultInstance = musicResultInstance;
        this.avsTulingUtil = avsTulingUtil;
        // init runs last because the listener it installs calls into avsTulingUtil and
        // musicResultInstance, which must already be set.
        init();
    }

    private void init() {
        // The one player for this object; every handler queues speech on it, and readJSON calls
        // clearTTs on it before each reply.
        mSoundPlayerEx = new SoundPlayerEx(mAppContext);
        mSoundPlayerEx.setTtsListener(new SoundPlayerEx.TtsListener() {
            @Override
            public void onTtsStart() {
                // Each TTS callback maps one-to-one onto a VoicePlatformState with no extra data.
                avsTulingUtil.setState(VoicePlatformState.STATE_SPEECH_START, null);
            }

            @Override
            public void onTtsPreparing() {
                avsTulingUtil.setState(VoicePlatformState.STATE_SPEECH_PREPARING, null);
            }

            @Override
            public void onTtsError() {
                avsTulingUtil.setState(VoicePlatformState.STATE_SPEECH_ERROR, null);
                // Error and normal end both finish with playVoice, so the event stored before
                // speaking is acted on whether or not speech succeeded.
                musicResultInstance.playVoice();
            }

            @Override
            public void onTtsOver() {
                avsTulingUtil.setState(VoicePlatformState.STATE_SPEECH_FINISH, null);
                musicResultInstance.playVoice();
            }
        });
    }

    public void readJSON(String strJson) {
        //输出收到的消息，调试用
        Log.e("wsw", "strJson: " + strJson);
        // Runs before parsing, so it happens for every reply, including ones that end in the
        // fallback prompt.
        mSoundPlayerEx.clearTTs();
        TulingEven mTulingEven = gson.fromJson(strJson, TulingEven.class);
        // Reset first so handlers that store nothing leave playVoice with a null event; handlers
        // that need a follow-up set it again.
        musicResultInstance.setmTulingEven(null);
        // A null result, e.g. from an empty string, gets the fallback prompt and an empty
        // VOICE_CONTENT state. Malformed JSON throws from fromJson and is not caught here.
        if (mTulingEven == null) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.sound_cantnoheart));
            avsTulingUtil.setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
            return;
        }
        int code = mTulingEven.getCode();
        // The token is saved before routing, also for replies that then get the fallback prompt.
        avsTulingUtil.setToken(mTulingEven.getToken());
        // A listed code with a missing or empty nlp list gets the fallback prompt; a listed code
        // that does carry nlp text, e.g. 0 with one sentence, goes on to the routing below.
        if ((code == 0 || code == 40010 || code == 40011 || code == 40002 || code == 40001
                || code == 40005 || code == 40007 || code == 40008 || code == 40004 || code == 43010||code==50001)
                && ((mTulingEven.getNlp() == null || mTulingEven.getNlp().size() == 0))) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.sound_cantnoheart));
            avsTulingUtil.setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
        } else {
            // A 20007 reply without func skips the AI-music branch and goes to the music branch.
            if (code == TulingEven.TYPE_MUSIC && mTulingEven.getFunc() != null && mTulingEven.getFunc().getOperate() == TulingEven.PLAY) {//ai音乐
                aiMusicContent(mTulingEven);
            } else if (code == TulingEven.TYPE_MUSIC || code == TulingEven.TYPE_STORY) {//播放歌曲或者故事
                storyOrMusicContent(mTulingEven);
            } else if (code == TulingEven.TYPE_ANIMAL_VOICE || code == TulingEven.TYPE_MUSICALINSTUMENT || code == TulingEven.TYPE_THEDOUNDOFNATURE) {//播放动物音
                animalContent(mTulingEven);
            } else if (code == TulingEven.TYPE_GUESSINGVOICE) {//猜歌
                guessingVoiceContent(mTulingEven);
            } else if (code == TulingEven.TYPE_NAVIGATION && mTulingEven.getFunc() != null
                    && !TextUtils.isEmpty(mTulingEven.getFunc().getIntentName())
                    && Constants.ACTION_NAVIGATION_INTENTNAME_GO.equals(mTulingEven.getFunc().getIntentName())) {
                // Navigation with intent name GO only gets a spoken notice; it must be tested
                // before the next branch, which would otherwise take every TYPE_NAVIGATION reply.
                avsTulingUtil.textToTts(mAppContext.getString(R.string.nonavigationfunction));
            } else if (code == TulingEven.TYPE_CALLPHONE||code==TulingEven.TYPE_NAVIGATION) {
                // Other navigation replies share the call-phone path: the event is stored and
                // playVoice runs at once, with nothing spoken.
                callPhoneContent(mTulingEven);
            } else if (code == TulingEven.TYPE_KOWNLEGELISBRARY) {//知识图谱
                knowledgeContent(mTulingEven);
            } else if (code == TulingEven.TYPE_ADJUSTVOLUMN || code == TulingEven.TYPE_SCREENBRIGHTNESS) {//亮度或者音量调节
                brightnessVolumeContent(mTulingEven);
            } else {
                // Any code not matched above is spoken as plain nlp text.
                ttsContent(mTulingEven);
            }
        }
    }

    /**
     * 亮度或者音量调节
     *
     * @param mTulingEven
     */
    private void brightnessVolumeContent(TulingEven mTulingEven) {
        // Stores the event before speaking, so the listener's playVoice call finds it when the
        // speech ends; with no nlp, playVoice runs at once.
        musicResultInstance.setmTulingEven(mTulingEven);
        playNlp(mTulingEven.getNlp());
    }

    /**
     * 故事或者音乐
     *
     * @param mTulingEven
     */
    private void storyOrMusicContent(TulingEven mTulingEven) {
        // A missing func or an operate outside isPlayEvent calls playVoice with the event still
        // null from readJSON.
        if (mTulingEven.getFunc() == null || !isPlayEvent(mTulingEven.getFunc().getOperate())) {
            musicResultInstance.playVoice();
            return;
        }
        List<String> nlps = mTulingEven.getNlp();
        if (nlps==null||nlps.size() == 0) {
            musicResultInstance.playVoice();
            return;
        }
        // Stored only once a play event with text is confirmed.
        musicResultInstance.setmTulingEven(mTulingEven);
        // Continue, next, previous and the three loop modes speak a fixed resource string instead
        // of the reply's nlp; PLAY, PAUSE and STOP speak the nlp. Either way playVoice follows
        // when the speech ends.
        if (mTulingEven.getFunc().getOperate() == TulingEven.CONTINUE) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.resumemusic_ttscontent));
        } else if (mTulingEven.getFunc().getOperate() == TulingEven.NEXT) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.nextmusic_ttscontent));
        } else if (mTulingEven.getFunc().getOperate() == TulingEven.PRE) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.premusic_ttscontent));
        } else if (mTulingEven.getFunc().getOperate() == TulingEven.SINGLE) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.music_mode_single));
        } else if (mTulingEven.getFunc().getOperate() == TulingEven.ORDER) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.music_mode_order));
        } else if (mTulingEven.getFunc().getOperate() == TulingEven.RANDOM) {
            avsTulingUtil.textToTts(mAppContext.getString(R.string.music_mode_random));
        } else {
            playNlp(nlps);
        }
    }

    /**
     * Nine operate values count as playback commands; any other value makes storyOrMusicContent
     * skip speech and the stored event.
     */
    private boolean isPlayEvent(int operate) {
        return operate == TulingEven.PLAY || operate == TulingEven.PAUSE || operate == TulingEven.NEXT|| operate == TulingEven.PRE
                || operate == TulingEven.CONTINUE || operate == TulingEven.STOP || operate == TulingEven.SINGLE|| operate == TulingEven.RANDOM|| operate == TulingEven.ORDER	;
    }

    /**
     * @param mTulingEven
     */
    private void callPhoneContent(TulingEven mTulingEven) {
        // Nothing is spoken; the stored event goes straight to playVoice.
        musicResultInstance.setmTulingEven(mTulingEven);

        musicResultInstance.playVoice();
    }

    /**
     * 猜歌
     *
     * @param mTulingEven
     */
    private void guessingVoiceContent(TulingEven mTulingEven) {
        // Queue order is nlp sentences, then the func URL, then the end text; e.g. one sentence, a
        // URL and an end text make three items. The whole list goes to initTts and only the first
        // item is played here.
        ArrayList<String> lsNlps = new ArrayList<>();
        if (mTulingEven.getNlp() != null) {
            lsNlps.addAll(mTulingEven.getNlp());
        }
        if (mTulingEven.getFunc() != null && !TextUtils.isEmpty(mTulingEven.getFunc().getUrl())) {
            lsNlps.add(mTulingEven.getFunc().getUrl());
        }
        if (!TextUtils.isEmpty(mTulingEven.getEnd())) {
            lsNlps.add(mTulingEven.getEnd());
        }
        if (lsNlps.size() > 0) {
            mSoundPlayerEx.initTts(lsNlps);
            mSoundPlayerEx.playSound(lsNlps.get(0));
        } else {
            // Nothing to play: playVoice runs directly, with no event stored.
            musicResultInstance.playVoice();
        }
    }

    /**
     * ai音乐
     *
     * @param mTulingEven
     */
    private void aiMusicContent(TulingEven mTulingEven) {
        // func is non-null here because readJSON only calls this after checking getFunc().
        TulingEven.FuncBean funcBean = mTulingEven.getFunc();
        String title, musicOrNovel, author, keyword, tts;
        author = funcBean.getSinger();
        //作者
        musicOrNovel = funcBean.getOriginalAuthor();
        //歌手
        keyword = funcBean.getOriginalSinger();
        title = funcBean.getTitle();
        tts = funcBean.getOriginalTitle();
        //没有原标题时使用标题
        tts = (TextUtils.isEmpty(tts) ? title : tts);
        //优先原歌手，其次歌手，最后原作者
        musicOrNovel = (!TextUtils.isEmpty(keyword) ? keyword : (TextUtils.isEmpty(author) ? musicOrNovel : (author)));
        String asr = mTulingEven.getAsr();
        // Keyed by Constants.INDEX_KEYWORD, INDEX_AUTHOR and INDEX_ASR; e.g. an empty
        // originalTitle, title T, an empty originalSinger and singer S give keyword T and author
        // S.
        HashMap<Integer, String> data = new HashMap<>();
        data.put(Constants.INDEX_KEYWORD, tts);
        data.put(Constants.INDEX_AUTHOR, musicOrNovel);
        data.put(Constants.INDEX_ASR, asr);
        // Stored before the search request and the spoken confirmation, so playVoice after that
        // speech sees this event.
        musicResultInstance.setmTulingEven(mTulingEven);
        musicResultInstance.getMusicResultInterface().aiMusicPlayToMainSearchList(data);
        avsTulingUtil.textToTts(mAppContext.getString(R.string.sound_playmusicnow));
    }

    /**
     * 动物
     *
     * @param mTulingEven
     */
    private void animalContent(TulingEven mTulingEven) {
        // An online audio URL is queued after the nlp sentences; e.g. two sentences plus the URL
        // make a three-item queue that starts with the first sentence.
        if (mTulingEven.getFunc() != null && !TextUtils.isEmpty(mTulingEven.getFunc().getUrl())) {
            ArrayList<String> playTTS = new ArrayList<>();
            if (mTulingEven.getNlp() != null) {
                playTTS.addAll(mTulingEven.getNlp());
            }
            playTTS.add(mTulingEven.getFunc().getUrl());
            mSoundPlayerEx.initTts(playTTS);
            mSoundPlayerEx.playSound(playTTS.get(0));
        } else {//如果没有在线音频。播放nlp
            playNlp(mTulingEven.getNlp());
        }
    }

    /**
     * 知识图谱
     *
     * @param mTulingEven
     */
    private void knowledgeContent(TulingEven mTulingEven) {
        int emotion = mTulingEven.getEmotion();
        // Only these four emotion values store the event for playVoice; other knowledge replies
        // leave it null and just speak.
        if (emotion == TulingEven.KOWNLEGE_PAUSE || emotion == TulingEven.KOWNLEGE_START || emotion == TulingEven.KOWNLEGE_PRE || emotion == TulingEven.KOWNLEGE_NEXT) {
            musicResultInstance.setmTulingEven(mTulingEven);
        }
        playNlp(mTulingEven.getNlp());
    }

    /**
     * 普通回复
     *
     * @param mTulingEven
     */
    private void ttsContent(TulingEven mTulingEven) {
        playNlp(mTulingEven.getNlp());
    }

    /**
     * 播放Nlp
     *
     * @param nlp
     */
    private void playNlp(List<String> nlp) {
        // Copies the list so the player gets its own ArrayList; a null or empty list skips speech
        // and calls playVoice directly, so the follow-up still runs when there is nothing to say.
        ArrayList<String> nlpList = new ArrayList<>();
        if (nlp == null || nlp.size() == 0) {
            musicResultInstance.playVoice();
        } else {
            nlpList.addAll(nlp);
            mSoundPlayerEx.initTts(nlpList);
            mSoundPlayerEx.playSound(nlpList.get(0));
        }
    }

    /**
     * Public entry for speaking a caller's list; the list must be non-null and non-empty, since
     * addAll on null and get(0) on an empty copy throw.
     */
    public void playTts(ArrayList<String> playTTS) {
        ArrayList<String> playTTSList = new ArrayList<>();
        playTTSList.addAll(playTTS);
        mSoundPlayerEx.initTts(playTTSList);
        mSoundPlayerEx.playSound(playTTSList.get(0));


    }

    public void stopTts() {
        mSoundPlayerEx.stopTts();
    }

    /**
     * Tells the music interface the app is missing, then speaks the install prompt.
     */
    public void noInstallAIMusicApp() {
        musicResultInstance.getMusicResultInterface().aiMusicAppNoExist();
        avsTulingUtil.textToTts(mAppContext.getString(R.string.sound_pleaseinstallaimusic));
    }

    public void playOverTimeTts() {
        mSoundPlayerEx.playSound(1, false);
    }

    /**
     * Handles a second reply format. A desc equal to success, ignoring case, becomes a story event
     * with operate PLAY, the payload URL and the payload name as title; anything else clears the
     * stored event. Both paths call playVoice at once without speaking.
     */
    public void readTulingWebResource(String strJson) {
        AudioMessage audioMessage = new Gson().fromJson(strJson, AudioMessage.class);
        if (audioMessage == null || TextUtils.isEmpty(audioMessage.getDesc())
                || !audioMessage.getDesc().equalsIgnoreCase("success")) {
            musicResultInstance.setmTulingEven(null);
            musicResultInstance.playVoice();
            return;
        }
        String title = audioMessage.getPayload().getName();
        String url = audioMessage.getPayload().getUrl();
        TulingEven tulingEven = new TulingEven();
        tulingEven.setCode(TulingEven.TYPE_STORY);
        TulingEven.FuncBean funcBean = new TulingEven.FuncBean();
        funcBean.setOperate(TulingEven.PLAY);
        funcBean.setUrl(url);
        funcBean.setTitle(title);
        tulingEven.setFunc(funcBean);

        musicResultInstance.setmTulingEven(tulingEven);

        musicResultInstance.playVoice();
    }
}
