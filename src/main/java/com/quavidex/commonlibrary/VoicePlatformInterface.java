package com.quavidex.commonlibrary;

import android.content.Context;

/**
 * <p>语音识别平台接口</p>
 */
public interface VoicePlatformInterface {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 退出服务调用该方法
     */
    void unInit();

    /**
     * 开始语音识别
     */
    void startSpeechRecognition();

    /**
     * 停止语音识别
     */
    void stopSpeechRecognition();

    /**
     * 停止语音识别，但不释放焦点
     */
    void stopSpeechRecognitionNotReleaseAudioFocus();

    /**
     * 停止录音但不结束语音识别
     */
    void stopSpeechRecognitionRecordingAndThinking();

    /**
     * 增加语音平台回调函数.
     */
    void addStatusListener(VoicePlatformStatusCallback callback);

    /**
     * 移除语音平台回调函数
     */
    void removeStatusListener(VoicePlatformStatusCallback callback);

    /**
     * 写入数据到语音平台
     */
    void addVoicePcmData(byte[] pcmData);
}
