/*
 * Maps each integer intent code of the text API to a constant with a Chinese description. It also
 * offers lookup by code and a test for the error range.
 */
package com.jieli.JLTuringAi.api;

import com.jieli.JLTuringAi.Code;

/**
 * 图灵文本接口(api)返回的意图码
 * <p>
 * Kept apart from the AI-WiFi codes (a 100xx block here, 200xx there) so that the factories, which
 * match on description and code together, never confuse the two. Codes between 40000 and 50000
 * are errors.
 */
public enum ApiCode implements Code {
    CHAT(10000, "聊天"),
    MUSIC(10001, "音乐"),
    STORY(10002, "故事"),
    POEM(10003, "诗词"),
    ALARM(10004, "闹钟"),
    FAQ(10005, "知识库"),
    ANIMAL_SOUND(10006, "动物叫声"),
    NATURE_SOUND(10007, "自然声音"),
    INSTRUMENT_SOUND(10008, "乐器声音"),
    SLEEP(10009, "休眠"),
    SETTING(10010, "设置"),
    WEATHER(10011, "天气"),
    ROBOT_MOTION(10012, "动作"),
    DANCE(10013, "跳舞"),
    BATTERY(10014, "电量"),
    TAKE_PHOTO(10015, "拍照"),
    ALL_WHY(10016, "十万个为什么"),
    WIKI(10017, "百科"),
    TRANSLATION(10018, "翻译"),
    CALCULATOR(10019, "计算"),
    ENGLISH_CONVERSATION(10020, "英语对话"),
    CALENDAR(10021, "日期"),
    GUESS_SOUND(10022, "猜声音"),
    TIP(10023, "提示"),
    JOKE(10024, "笑话"),
    DOGGEREL(10025, "顺口溜"),
    BRAIN_TEASERS(10026, "脑筋急转弯"),
    TONGUE_TEISTER(10027, "绕口令"),
    PHONE(10028, "打电话"),
    INTERACTIVITY(10029, "互动");

    public final int code;
    public final String desc;

    ApiCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public boolean is(int code) {
        return this.code == code;
    }

    public static boolean isError(int code) {
        // Both bounds are exclusive: 40001 and 49999 are errors, but 40000 and 50000 are not.
        return code > 40000 && code < 50000;
    }

    /**
     * Returns the constant with this code, or null when the code names no known intent.
     */
    public static ApiCode getSdkCode(int code) {
        // Linear scan over the constants. Codes are distinct, so at most one matches; for example
        // 10030 has no constant and gives null.
        for (ApiCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
