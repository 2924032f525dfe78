/*
 * Holds the numeric result codes the library reports through error callbacks and maps part of them
 * to user-facing Chinese messages.
 */
package com.jieli.jlAI.util;

public class CodeUtil {
    public static final int CODE_NETWORK_ERROR = 60979;// 网络异常
    public static final int CODE_REQUEST_ERROR = 60980;// 请求错误
    public static final int CODE_EMPTY_RESULT = 60981;// 结果为空
    public static final int CODE_PARAMS_ERROR = 60982;// 参数错误
    public static final int CODE_SPEECH_ERROR = 1006;// 语音识别引擎错误
    public static final int CODE_NO_SPEECH_INPUT_ERROR = 1007;// 等待语音输入超时，语音识别引擎无法识别到语音
    /**
     * These three values mark modes rather than failures and have no message in translateCode.
     */
    public static final int CODE_CHAT_MODE = 2333;// 聊天模式
    public static final int CODE_CMD_MODE = 2334;// 指令模式
    public static final int CODE_CMD_TRANSLATE = 2335;// 看图说话
    public static final int CODE_LICENSE_ERROR = 2336;// 未授权设备
    public static final int CODE_XMLY_SECRET_KEY_ERROR = 1005;// 获取喜马拉雅密钥失败

    public static final int CODE_ALARM_FAILED = 60960;// 记录日程失败
    public static final int CODE_NONE_SEARCH_ALARM = 60961;// 查询不到日程
    public static final int CODE_DELETE_ALARM_FAILED = 60962;// 删除日程失败

    /**
     * Maps a code to its message with a switch. Codes that have no case here, namely
     * CODE_SPEECH_ERROR, CODE_CHAT_MODE, CODE_CMD_MODE and CODE_CMD_TRANSLATE, and any unknown
     * value, fall to the default and yield an empty string; callers such as BaiduMusicUtil append
     * further text to the result, so an empty message still concatenates without error.
     */
    public static String translateCode(int code) {
        String msg;
        switch (code) {
            case CODE_NETWORK_ERROR:
                msg = "网络异常";
                break;
            case CODE_REQUEST_ERROR:
                msg = "网络请求失败";
                break;
            case CODE_EMPTY_RESULT:
                msg = "结果为空";
                break;
            case CODE_PARAMS_ERROR:
                msg = "参数错误";
                break;
            case CODE_NO_SPEECH_INPUT_ERROR:
                msg = "我没有听到你说话噢，可以大声点吗";
                break;
            case CODE_LICENSE_ERROR:
                msg = "未授权设备";
                break;
            case CODE_XMLY_SECRET_KEY_ERROR:
                msg = "获取密钥出错";
                break;
            case CODE_ALARM_FAILED:
                msg = "对不起，记录日程失败";
                break;
            case CODE_NONE_SEARCH_ALARM:
                msg = "抱歉，未找到日程记录";
                break;
            case CODE_DELETE_ALARM_FAILED:
                msg = "未找到可以删除的日程";
                break;
            default:
                msg = "";
                break;
        }
        return msg;
    }
}
