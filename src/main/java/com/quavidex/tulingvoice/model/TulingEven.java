/*
 * Bundles a set of int command codes with a record type for a voice result. The static constants
 * name playback modes, playback actions, volume steps and command types. MODE is the only mutable
 * static and is shared by every caller in the process. Instance fields hold one result: a code,
 * asr and tts strings, a FuncBean of detail values such as title, url, volumn and number, and an
 * nlp list. Both toString methods flatten this state into one line.
 */
package com.quavidex.tulingvoice.model;

import java.util.List;

/**
 * VOLUME_INCREASE, VOLUME_REDUCE, VOLUME_MAX and VOLUME_MIN are written with leading zeros, which
 * Java reads as octal; since every digit is below 8, they equal 1, 0, 1 and -1. VOLUME_INCREASE
 * and VOLUME_MAX therefore hold the same value, so a comparison can't tell them apart and they
 * can't both be case labels in one switch. VOLUME_REDUCE also equals NONE.
 */
public class TulingEven {
    /**
     * 默认mode为顺序
     */
    public static final int RANDOM = 3001;

    /**
     * RANDOM, SINGLE and ORDER are 3001 to 3003, a range no other constant here uses.
     */
    public static final int SINGLE = 3002;

    public static final int ORDER = 3003;

    /**
     * Not final, so any code may reassign it and the change is seen process-wide. It starts at
     * ORDER, 3003.
     */
    public static int MODE = ORDER;

    /**
     * 无解析
     */
    public static final int NO_PARSING = 1101;

    /**
     * 播放
     */
    public static final int PLAY = 1000;
    /**
     * 上一个
     */
    public static final int PRE = 2005;
    /**
     * 下一个
     */
    public static final int NEXT = 2006;

    /**
     * 接着播放
     */
    public static final int CONTINUE = 1300;
    /**
     * 暂停
     */
    public static final int PAUSE = 1200;

    /**
     * 停止
     */
    public static final int STOP = 2002;

    /**
     * 音量增加
     */
    public static final int VOLUME_INCREASE = 0001;
    /**
     * 音量减少
     */
    public static final int VOLUME_REDUCE = 0000;

    /**
     * 最大音量
     */
    public static final int VOLUME_MAX = 0001;
    /**
     * 最小音量
     */
    public static final int VOLUME_MIN = -0001;

    /**
     * 音量指令
     */
    public static final int TYPE_ADJUSTVOLUMN = 20002;
    // 20002

    /**
     * 音乐指令
     */
    public static final int TYPE_MUSIC = 20007;

    /**
     * 拨电话
     */
    public static final int TYPE_CALLPHONE = 1000322;
    // 1000322

    /**
     * 获取故事
     */
    public static final int TYPE_STORY = 20008;

    /**
     * 获取导航
     */
    public static final int TYPE_NAVIGATION = 1000293;

    /**
     * These three sit in their own 110xx range, apart from the 200xx TYPE_ codes.
     */
    public static final int BRIGHTNESS_INCREASE = 11021;

    public static final int BRIGHTNESS_REDUCE = 11022;

    public static final int ELECTRICITY_QUERY = 11030;

    /**
     * Declaration order isn't numeric order here: TYPE_MUSICALINSTUMENT (20019) is declared after
     * TYPE_THEDOUNDOFNATURE (20020).
     */
    public static final int TYPE_ANIMAL_VOICE = 20011;
    //20011

    public static final int TYPE_THEDOUNDOFNATURE = 20020;
    //20020

    public static final int TYPE_MUSICALINSTUMENT = 20019;
    //20019

    public static final int TYPE_SCREENBRIGHTNESS = 20021;
//20021

    public static final int TYPE_GUESSINGVOICE = 20014;
//20014

    public static final int NONE = 0;

    /**
     * The KOWNLEGE_ steps are 10 to 13, with PAUSE at 10 declared last. No other constant overlaps
     * them, so a code from 10 through 13 can only mean one of these.
     */
    public static final int KOWNLEGE_START = 11;
    public static final int KOWNLEGE_PRE = 12;
    public static final int KOWNLEGE_NEXT = 13;
    public static final int KOWNLEGE_PAUSE = 10;

    public static final int INDEX_NEXT = 10086;

    public static final int TYPE_KOWNLEGELISBRARY = 20027;


    /**
     * Instance fields are public and mirrored by plain getters and setters with no checks, so both
     * paths see the same value. The strings, func and nlp start null, and code and emotion start
     * 0.
     */
    public int code;
    public String asr;
    public String tts;
    public String token;
    /**
     * Null whenever no details were set; toString then prints func=null.
     */
    public FuncBean func;
    public int emotion;
    public String end;
    /**
     * setNlp stores the list reference it is given, so later changes to that list show through
     * getNlp.
     */
    public List<String> nlp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAsr() {
        return asr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public FuncBean getFunc() {
        return func;
    }

    public void setFunc(FuncBean func) {
        this.func = func;
    }

    public int getEmotion() {
        return emotion;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<String> getNlp() {
        return nlp;
    }

    public void setNlp(List<String> nlp) {
        this.nlp = nlp;
    }

    /**
     * Static nested, so it can be created without a TulingEven; its ints start 0 and its strings
     * null. Only ArbitraryText starts with a capital letter, and its setter parameter doesn't, so
     * the two names differ in case.
     */
    public static class FuncBean {
        public String ArbitraryText;
        public String author;
        public int duration;
        public int id;
        public int operate;
        public String originalAuthor;
        public String originalSinger;
        public String originalTitle;
        public int isPlay;
        public String singer;
        public String tip;
        public String title;
        public String url;
        /**
         * The getter, the setter and toString all use the spelling volumn, so renaming the field
         * means changing all three.
         */
        public int volumn;
        public String intentName;
        public String number;

        public String getIntentName() {
            return intentName;
        }

        public void setIntentName(String intentName) {
            this.intentName = intentName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getArbitraryText() {
            return ArbitraryText;
        }

        public void setArbitraryText(String arbitraryText) {
            this.ArbitraryText = arbitraryText;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public String getOriginalAuthor() {
            return originalAuthor;
        }

        public void setOriginalAuthor(String originalAuthor) {
            this.originalAuthor = originalAuthor;
        }

        public String getOriginalSinger() {
            return originalSinger;
        }

        public void setOriginalSinger(String originalSinger) {
            this.originalSinger = originalSinger;
        }

        public String getOriginalTitle() {
            return originalTitle;
        }

        public void setOriginalTitle(String originalTitle) {
            this.originalTitle = originalTitle;
        }

        public int getIsPlay() {
            return isPlay;
        }

        public void setIsPlay(int isPlay) {
            this.isPlay = isPlay;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVolumn() {
            return volumn;
        }

        public void setVolumn(int volumn) {
            this.volumn = volumn;
        }

        @Override
        public String toString() {
            // Fields print in an order different from their declaration, and string fields are
            // wrapped in single quotes. A null string prints as 'null' because
            // StringBuilder.append writes the word null.
            final StringBuilder sb = new StringBuilder("FuncBean{");
            sb.append("duration=").append(duration);
            sb.append(", operate=").append(operate);
            sb.append(", author='").append(author).append('\'');
            sb.append(", originalTitle='").append(originalTitle).append('\'');
            sb.append(", isPlay=").append(isPlay);
            sb.append(", tip='").append(tip).append('\'');
            sb.append(", id=").append(id);
            sb.append(", title='").append(title).append('\'');
            sb.append(", originalAuthor='").append(originalAuthor).append('\'');
            sb.append(", originalSinger='").append(originalSinger).append('\'');
            sb.append(", url='").append(url).append('\'');
            sb.append(", singer='").append(singer).append('\'');
            sb.append(", volumn=").append(volumn);
            sb.append(", ArbitraryText='").append(ArbitraryText).append('\'');
            sb.append(", intentName='").append(intentName).append('\'');
            sb.append(", number='").append(number).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * func is expanded through FuncBean.toString and nlp through the List's own toString. For
     * example, code 1000, asr hi and everything else unset gives TulingEven{code=1000, asr='hi',
     * tts='null', token='null', func=null, emotion=0, end='null', nlp=null}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TulingEven{");
        sb.append("code=").append(code);
        sb.append(", asr='").append(asr).append('\'');
        sb.append(", tts='").append(tts).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", func=").append(func);
        sb.append(", emotion=").append(emotion);
        sb.append(", end='").append(end).append('\'');
        sb.append(", nlp=").append(nlp);
        sb.append('}');
        return sb.toString();
    }
}
