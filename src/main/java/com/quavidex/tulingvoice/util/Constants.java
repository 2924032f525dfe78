/*
 * Shared names and numbers: action and message strings built by prefixing PACKAGE, intent-name
 * strings matched against a reply's func, integer play states and loop modes, and the index keys
 * of the map that aiMusicContent hands to the music interface. Every member is a constant except
 * WHILE_MUSIC, a mutable static holding the current loop mode for any code that reads or writes
 * it.
 */
package com.quavidex.tulingvoice.util;

/**
 * <br/>语音平台Action<br/>
 */
public class Constants {
    //切换平台intent
    public static final String INTENT_UPDATE_NAME = "CCVoice2.0";
    /**
     * Prefix for the action and message names below, so each is PACKAGE followed by a dotted
     * suffix; e.g. ACTION_UPDATE_GUI is PACKAGE plus .action.update.gui.
     */
    public final static String PACKAGE = "com.quavidex.tuling";
    public final static String ACTION_UPDATE_GUI = PACKAGE + ".action.update.gui";
    /**
     * Holds only the suffix, without the PACKAGE prefix that the neighbouring names carry.
     */
    public final static String MESSAGE_CANCEL_FLOATWINDOW = ".message.cancel.floatwindow";
    //MESSAGE_AIMUSIC
    public final static String MESSAGE_AIMUSIC_SEARCH_SUCCESS = PACKAGE
            + ".message.aimusic.search.success";
    public final static String MESSAGE_AIMUSIC_SEARCH_FAIL = PACKAGE
            + ".message.aimusic.search.fail";
    public final static String MESSAGE_AIMUSIC_SEARCH_TIMEOUT = PACKAGE
            + ".message.aimusic.search.timeout";
    /**
     * A package name written out in full rather than built from PACKAGE.
     */
    public final static String ACTION_AIMUSIC_PACKAGENAME = "com.gwsoft.imusic.controller";
    public static final String ACTION_AIMUSIC_GETSONGLIST = PACKAGE
            + ".action.aimusic.getsonglist";
    public static final String ACTION_AIMUSIC_GETPLAYLIST = PACKAGE
            + ".action.aimusic.getplaylist";
    public static final String ACTION_AIMUSIC_PLAYMUSIC = PACKAGE
            + ".action.aimusic.playmusic";
    public static final String ACTION_AIMUSIC_GETASYNCRESPONSEISERROR_GRIDVIEW = PACKAGE
            + ".action.aimusic.getasyncresponse.iserror.gridview";
    public static final String ACTION_LOCALMUSIC_PLAYMUSIC = PACKAGE
            + ".action.localmusic.playmusic";
    public static final String ACTION_RADIOSTATIONMUSIC_PLAYMUSIC = PACKAGE
            + ".action.radiostationmusic.playmusic";
    //上一个曲目
    public static final String ACTION_CHOOSE_PRE = PACKAGE + ".action.choose.pre";
    //下一个曲目
    public static final String ACTION_CHOOSE_NEXT = PACKAGE + ".action.choose.next";
    //选择第几个
    public static final String ACTION_CHOOSE_NUM = PACKAGE + ".action.choose.num";
    //确定
    public static final String ACTION_CHOOSE_CONFIRM = PACKAGE + ".action.choose.confirm";
    //取消
    public static final String ACTION_CHOOSE_CANCEL = PACKAGE + ".action.choose.cancel";
    //开始选择(蓝牙电话)
    public static final String ACTION_CALLPHONE_CHOOSE_START = PACKAGE + ".action.callphone.choose.start";
    //开始选择(导航)
    public static final String ACTION_NAVIGATION_CHOOSE_START = PACKAGE + ".action.navigation.choose.start";
    /**
     * Stop actions: a general one, plus separate ones for the phone and navigation choice flows.
     */
    public static final String ACTION_CHOOSE_STOP = PACKAGE + ".action.choose.stop";
    public static final String ACTION_CHOOSE_STOP_PHONE = PACKAGE + ".action.choose.stop.phone";
    public static final String ACTION_CHOOSE_STOP_NAVIGATION = PACKAGE + ".action.choose.stop.navigation";
    /**
     * Close actions for the navigation and phone views, and an action to show local content, all
     * built from PACKAGE.
     */
    public static final String ACTION_CLOSE_NAVI = PACKAGE + ".action.close.navi";
    public static final String ACTION_CLOSE_PHONE = PACKAGE + ".action.close.phone";
    public static final String ACTION_LOCAL_SHOW = PACKAGE + ".action.local.show";
    /**
     * Not built from PACKAGE, unlike the other ACTION_ strings.
     */
    public static final String ACTION_NAVIGATION_CHOOSE_YES = "action.navigation.choose..yes";
    /**
     * Intent names compared with a reply's func intent name; ARSUtil checks GO to answer
     * navigation-go requests with a spoken notice.
     */
    public static final String ACTION_NAVIGATION_INTENTNAME_CHOOSE = "choose";
    public static final String ACTION_NAVIGATION_INTENTNAME_DOWN = "down";
    public static final String ACTION_NAVIGATION_INTENTNAME_EDN = "end";
    public static final String ACTION_NAVIGATION_INTENTNAME_GO = "go";
    public static final String ACTION_NAVIGATION_INTENTNAME_NO = "no";
    public static final String ACTION_NAVIGATION_INTENTNAME_REMOVE = "remove";
    public static final String ACTION_NAVIGATION_INTENTNAME_UP = "up";
    public static final String ACTION_NAVIGATION_INTENTNAME_YES = "yes";
    /**
     * Intent names for the call-phone flow, compared the same way as the navigation ones.
     */
    public static final String ACTION_CALLPHONE_INTENTNAME_CALL = "call";
    public static final String ACTION_CALLPHONE_INTENTNAME_EXPECTSPEECH = "expectSpeech";
    public static final String ACTION_CALLPHONE_INTENTNAME_CALLNUMBER = "callnumber";
    /**
     * Keys naming the hot-music and new-music searches.
     */
    public static final String ACTION_SEARCH_HOTMUSIC = "topmusic";
    public static final String ACTION_SEARCH_NEWMUSIC = "newmusic";
    public static final int LOCAL_MUSIC_ISPLAYING = 11;
    public static final int ONLINE_MUSIC_ISPLAYING = 21;
    public static final int REQUESTVOICE_TONE = 22;
    public final static String PROJECT_TYPE = "QUAVIDEX";
    /**
     * WHILE_MUSIC starts at 0, the Java default for a static int, which equals this reset value
     * until one of the MODLE_ modes is assigned.
     */
    public static final int WHILE_MUSIC_RESET = 0;
    //循环方式(顺序播放)
    public static final int MODLE_ORDER = 1;
    //循环方式(随机播放)
    public static final int MODLE_RANDOM = 2;
    //循环方式(单曲循环)
    public static final int MODLE_SINGLE = 3;
    //当前是什么循环模式
    public static int WHILE_MUSIC;

    //list引用下标
    public static final int INDEX_KEYWORD = 0;
    /**
     * INDEX_KEYWORD (0), INDEX_AUTHOR and INDEX_ASR key the HashMap built in aiMusicContent: the
     * title, the chosen singer or author, and the getAsr text.
     */
    public static final int INDEX_AUTHOR = 1;
    public static final int INDEX_ASR = 2;


}
