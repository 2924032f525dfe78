package com.quavidex.commonlibrary;

/**
 * <p>语音平台状态回调</p>
 */
public interface VoicePlatformStatusCallback {
    /**
     * 开始准备
     */
    void speechPreparing();

    /**
     * 开始语音转text
     */
    void speechStart();

    /**
     * 开始等待
     */
    void thinking();

    /**
     * 语音转text成功
     */
    void speechFinish();

    /**
     * 录音已开始
     */
    void recordStart();

    /**
     * 录音已结束
     */
    void recordFinish();

    /**
     * 过程出现错误
     */
    void speecheError();

    /**
     * 开始语音识别
     */
    void startSpeechRecognition();

    /**
     * <p>语音识别结束</p>
     */
    void endSpeechRecognition();

    /**
     * 保存文件的功能
     */
    void saveRecordFile();

    /**声音播放结束*/
    void speechOver(boolean isSuccess);

    /**图灵语音转text*/
    void voiceContent(String result);

    /**语音识别出错*/
    void speechRecognitionError();

    /**语音识别声音大小*/
    void recordRmsdb(float rmsdbStr);

    /**语音识别期望说话*/
    void expectSpeech();

    /**vad2检测静音*/
    void vad2Stop();

    /**语音时间超时*/
    void recordTimeOut();
}
