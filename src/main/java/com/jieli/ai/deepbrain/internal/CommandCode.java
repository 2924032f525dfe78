package com.jieli.ai.deepbrain.internal;

/**
 * Maps each voice skill to its server command code and a display name. Several entries share the
 * same code, for example the "commandChat" ones, so a code alone does not pick one constant.
 */
public enum CommandCode {
    /*歌曲赏析 命令码*/
    SONG("CommandPlayMusic", "歌曲欣赏"),
    /*歌名播放 命令码*/
    SONG_PLAY("CommandPlayMusic", "歌曲名称播放"),
    /*儿童故事 命令码*/
    CHILD_STORY("CommandChildrenStory", "儿童故事"),
    /*儿童音乐 命令码*/
    CHILD_MUSIC("CommandChildrenMusic", "儿童音乐"),
    /*天气查询 命令码*/
    WEATHER("CommandQueryWeather", "天气查询"),
    /*音乐类型 命令码*/
    SONG_ACKNOWLEDGE("CommandPlayMusicType", "歌曲知识图谱"),
    /*佛教故事 命令码*/
    FOJIAO_STORY("CommandFojiagushi", "佛教故事"),
    /*胎教音乐 命令码*/
    TAIJIAO_STORY("CommandTaijiaoyinyue", "胎教音乐"),
    /*儿童-算术口诀 命令码*/
    ARITHMETIC("CommandChildrenArithmetic", "算术口诀"),
    /*京剧赏析 命令码*/
    JINGJU("C895169179828121600", "京剧赏析"),
    /*成语故事 命令码*/
    CHENGYU_STORY("C874645360100782080", "成语故事"),
    /*十万个为什么 命令码*/
    SHIWAN_WHY_STORY("CommandChildrenPedia", "十万个为什么"),
    /* 新-滚动头条 */
    GUNDONG_NEWS("C945112744628621312", "滚动头条"),
    /* 新-新闻纵横 */
    ZONGHENG_NEWS("C945139340600684544", "新闻纵横"),
    /* 新-飞碟说 */
    FEIDIU_NEWS("C948430776389865472", "飞碟说"),
    /* 新-大话体坛 */
    DAHUATITAN_NEWS("C948434065646694400", "大话体坛"),
    /* 儿童英语对话 */
    CHILDREN_ENGLISH_CHAT("CommandChildrenEnglishConversation", "儿童英语对话"),
    /* 儿童国学 */
    CHILDREN_SINOLOGY("CommandChildrenSinology", "儿童国学"),
    /* 儿童笑话 */
    CHILDREN_JOKE("CommandChildrenJoke", "儿童笑话"),
    /* 儿童英语故事 */
    CHILDREN_ENGLISH_STORY("C872489765780856832", "儿童英语故事"),
    /* 儿童谜语 */
    CHILDREN_RIDDLE("CommandChildrenRiddle", "儿童谜语"),
    /* 节日查询 */
    HOLIDAY("commandChat", "节日查询"),
    /* 世界时间日期查询 */
    TIME_IN_WORLD("commandChat", "时间查询"),
    /* 世界时间日期查询 */
    DATE_IN_WORLD("commandChat", "日期查询"),

    /*音量调节 命令码*/
    VOLUME("C869871410066104320", "音量调节"),
    /*播放进度控制 命令码*/
    MUSIC_FACTION("C870157362344783872", "播放进度控制"),
    /*音频收藏 命令码*/
    STAR_MUSIC("C869929360315154432", "音频收藏"),
    /*播放控制 命令码*/
    MUSIC_CONTROL("C869743351388598272", "播放控制"),
    /*打电话 命令码*/
    PHONE_CALL("C869743494606913536", "打电话"),
    /*应用打开 命令码*/
    APP_OPEN("C869878628500910080", "手机应用控制"),

    ALARM("CommandMemo", "备忘");


    public String code;
    public String name;

    CommandCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * These setters change fields on shared enum constants, and every user in the process sees the
     * change.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
