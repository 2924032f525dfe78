package com.jieli.jlAI.interfaces;

/**
 * @ClassName: ISpeechAiFunc
 * @Description: ISpeechAiFunc
 **/
public interface ISpeechAiFunc {
    /**
     * 唤醒
     */
    void startWakeup();

    /**
     * Stops the wakeup started by startWakeup.
     */
    void stopWakeup();

    /**
     * 写数据
     */
    void writeData(byte[] data);


    /**
     * 开始ASR
     */
    void startAsr(String SessionId);

    /**
     * Stops ASR for the current session.
     */
    void stopAsr();

    /**
     * Cancels ASR instead of stopping it.
     */
    void cancelAsr();

    /**
     * 合成
     *
     * @param id 合成唯一id
     */
    void synthesize(String text, String id);

    /**
     * 播放
     *
     * @param id 播放唯一id
     */
    void speak(String text, String id);

    /**
     * Stops current playback.
     */
    void stopTts();

    /**
     * Pauses playback; resumeTts continues it.
     */
    void pauseTts();

    void resumeTts();
    /**
     * 释放
     */
    void release();

    /**
     * 注册监听
     */
    boolean registerSpeechAiListener(SpeechAiListener listener);

    /**
     * 取消注册
     */
    boolean unregisterSpeechAiListener(SpeechAiListener listener);
}
