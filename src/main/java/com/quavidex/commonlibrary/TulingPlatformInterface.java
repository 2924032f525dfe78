package com.quavidex.commonlibrary;

/**
 * <p>图灵平台接口</p>
 *
 */
public interface TulingPlatformInterface extends VoicePlatformInterface {
    /**
     * 发送音频.
     */
    void getAudioResource(boolean isCompress);

    /**
     * 播放提示音TTS
     */
    void textToTts(String tts);

    /**
     * 设置图灵相关事件
     */
    void setTulingEven(Object even);

    /**
     * 文本语意识别.
     */
    void textRecognize(String content);

    /**
     * 是否是故事domains
     */
    boolean isInStoryDomain();

    /**
     * 播放图灵超时tts.
     */
    void playOverTimeTts();
}
