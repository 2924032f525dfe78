/*
 * Maps each integer domain code of the AI-WiFi interface to a constant with a Chinese description.
 * It also offers lookup by code, an error test, and a conversion of every server error to one SDK
 * code.
 */
package com.jieli.JLTuringAi.wifi.asr;

import com.jieli.JLTuringAi.Code;
import com.jieli.jlAI.util.CodeUtil;

/**
 * 图灵AI-WiFi接口返回的领域码
 * <p>
 * The values of VOLUME, MUSIC, STORY, ANIMAL_SOUND, GUESS_SOUND, INSTRUMENT_SOUND, NATURE_SOUND,
 * SCREEN and FAQ (knowledge base) are the ones the app's own Turing client
 * (com.quavidex.tulingvoice) handles; the others follow in the same 200xx block. Codes above 40000
 * are errors.
 */
public enum AIWifiCode implements Code {
    CHAT(20000, "聊天"),
    SLEEP(20001, "休眠"),
    VOLUME(20002, "音量"),
    WEATHER(20003, "天气"),
    CALENDAR(20004, "日期"),
    CALCULATOR(20005, "计算"),
    WIKI(20006, "百科"),
    MUSIC(20007, "音乐"),
    STORY(20008, "故事"),
    POEM(20009, "诗词"),
    TRANSLATION(20010, "翻译"),
    ANIMAL_SOUND(20011, "动物叫声"),
    DANCE(20012, "跳舞"),
    ENGLISH_CONVERSATION(20013, "英语对话"),
    GUESS_SOUND(20014, "猜声音"),
    BATTERY(20015, "电量"),
    ROBOT_MOTION(20016, "动作"),
    TAKE_PHOTO(20017, "拍照"),
    ALARM(20018, "闹钟"),
    INSTRUMENT_SOUND(20019, "乐器声音"),
    NATURE_SOUND(20020, "自然声音"),
    SCREEN(20021, "屏幕亮度"),
    START_APP(20022, "打开应用"),
    INTERACTIVITY(20023, "互动"),
    TIP(20024, "提示"),
    PHONE(20025, "打电话"),
    FAQ(20027, "知识库");

    public final int code;
    public final String desc;

    AIWifiCode(int code, String desc) {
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
        // Open-ended, unlike ApiCode.isError: 50000 and above also count as errors, for example
        // 60000.
        return code > 40000;
    }

    /**
     * Turns a server error code into the SDK's own error code (see CodeUtil); a code that is not an
     * error is returned unchanged.
     */
    public static int convertToStandardErrorCode(int code) {
        // For example, 20007 returns 20007, while 40001 and 50002 both return
        // CodeUtil.CODE_REQUEST_ERROR, so the server's own error number is lost.
        if (!isError(code)) return code;
        return CodeUtil.CODE_REQUEST_ERROR;
    }

    /**
     * Returns the constant with this code, or null when the code names no known domain.
     */
    public static Code intCodeToObjCode(int code) {
        // The result is typed as Code. 20026 has no constant and gives null, as does any code
        // outside the table.
        for (AIWifiCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
