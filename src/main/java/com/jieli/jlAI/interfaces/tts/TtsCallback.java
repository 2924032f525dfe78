package com.jieli.jlAI.interfaces.tts;

/**
 * <p>
 * 语音合成回调
 */
public interface TtsCallback {
    /**
     * 合成语音开始播放
     *
     * @param TtsName 语音文件名
     */
    void onSpeakBegin(String TtsName);

    /**
     * 合成语音获取文件成功
     *
     * @param TtsName 语音文件名
     * @param path    音频路径
     */
    void onSynthesizeCompleted(String TtsName, String path);

    /**
     * 暂停合成语音播放
     *
     * @param TtsName 语音文件名
     */
    void onSpeakPaused(String TtsName);

    /**
     * 恢复合成语音播放
     *
     * @param TtsName 语音文件名
     */
    void onSpeakResumed(String TtsName);

    /**
     * 合成语音进度
     *
     * @param TtsName 语音文件名
     * @param percent 进度百分比
     */
    void onSpeakProgress(String TtsName, int percent);

    /**
     * 合成语音播完成
     *
     * @param TtsName 语音文件名
     */
    void onSpeakCompleted(String TtsName);

    /**
     * 错误回调
     *
     * @param TtsName   语音文件名
     * @param errorCode 错误码值
     * @param error     错误信息
     */
    void onSpeakError(String TtsName, int errorCode, String error);

    /**
     * 语音文件获取错误回调
     *
     * @param TtsName   语音文件名
     * @param errorCode 错误码值
     * @param error     错误信息
     */
    void onSynthesizeError(String TtsName, int errorCode, String error);
}
