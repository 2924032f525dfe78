package com.jieli.jlAI.util;

/**
 * 识别状态
 */
public interface IStatus {
    /**
     * Values are compared as plain ints, so each state needs a distinct number within the group it
     * is checked against.
     */
    int STATUS_ASR_START = 1; //识别中
    int STATUS_NONE = 2;
    int STATUS_ASR_READY = 3; //ASR 准备完毕
    int STATUS_USER_SPEAKING = 4; // 用户说话中
    int STATUS_RECOGNITION = 5; //识别中 已说完话，提交识别结果
    int STATUS_ASR_FINISHED = 6; //识别完毕
    int STATUS_ASR_STOPPED = 10; //手动停止
    int STATUS_ASR_EXIT = 13;//语音识别 退出。

    //& 声控同步状态
    int STATUS_SYNC_START = 8000;
    int STATUS_WAITING_READY = 8001;
    int STATUS_SYNC_END = 8002;

    //& 声控Sense事件
    int STATUS_SPEAK_START = 8233;//  //人声开始
    int STATUS_SPEAK_END = 8234;    // 人声结束

    //& 唤醒词的状态。
    int STATUS_WAKEUP_READY = 7000; //唤醒已准备好
    int STATUS_WAKEUP_SUCCESS = 7001; //唤醒成功
    int STATUS_WAKEUP_EXIT = 7003; //唤醒 退出。

    int STATUS_OFFLINE_LOADED = 15; // 本地识别引擎初始化成功
    int STATUS_OFFLINE_UNLOAD = 16; // 本地识别引擎未初始化
    int STATUS_LONG_ASR_FINISH = 17; // 长语音识别结束
}
