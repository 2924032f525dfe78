/*
 * Lists the states a voice interaction passes through, grouped as app-level interaction, recording
 * and speech playback, plus signals for received content and recording details.
 */
package com.quavidex.tulingvoice.model;

public enum VoicePlatformState {
    /**
     * 应用内部状态：
     * 主动开始
     */
    STATE_INTERACTION_START,
    /**
     * 应用内部状态：
     * 结束，失败/成功/取消在其他回调参数中获得，但都视为结束。
     */
    STATE_INTERACTION_FINISH,

    /**
     * 识别状态——开始
     */
    STATE_RECORD_START,

    /**
     * 识别状态——结束
     */
    STATE_RECORD_FINISH,

    /**
     * 识别状态——出错
     * INTERACTION_FINISH 也会调用
     */
    STATE_INTERACTION_ERROR,

    /**
     * 回复状态——思考
     */
    STATE_INTERACTION_THINKING,

    /**
     * 回复状态——等待开启扬声器
     */
    STATE_SPEECH_PREPARING,
    /**
     * 回复状态——开启扬声器播放
     */
    STATE_SPEECH_START,
    /**
     * 回复状态——扬声器播放完成
     */
    STATE_SPEECH_FINISH,
    /**
     * 回复状态——扬声器播放出错
     */
    STATE_SPEECH_ERROR,
    /**
     * 回复状态——扬声器退出
     */
    STATE_SPEECH_OVER,

    /**
     * 收到语音回复
     */
    STATE_VOICE_CONTENT,

    /**
     * These five carry no description. Ordinals follow declaration order, so inserting a constant
     * above shifts ordinal() of every later one, which matters to any code that stores or compares
     * ordinals.
     */
    STATE_RECORD_RMSDB,
    STATE_VAD2STOP,
    STATE_RECORD_TIMEOUT,
    STATE_SAVE_RECORD_FILE,
    STATE_EXPECTSPEECH

}
