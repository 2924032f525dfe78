package com.jieli.jlAI.interfaces.tts;

import com.jieli.jlAI.interfaces.ParamConfigAction;

/**
 * <p>
 * 语音合成器 接口
 */
public interface TtsAction extends ParamConfigAction {

    /**
     * 初始化 语音合成器
     */
    void init();

    /**
     * 合成语音并且播放
     *
     * @param text    要合成的文字
     * @param ttsName 音频文件名
     */
    void speak(String text, String ttsName);

    /**
     * 合成语音并且保存到指定路径
     *
     * @param text    要合成的文字
     * @param ttsName 音频文件名
     * @param path    音频文件保存路径
     */
    void synthesize(String text, String ttsName, String path);

    /**
     * 暂停合成
     */
    void pauseTts();

    /**
     * 恢复合成
     */
    void resumeTts();

    /**
     * stop合成
     */
    void stopTts();

    /**
     * 资源释放
     */
    void release();

    /**
     * 设置合成语音过程的回调
     *
     * @param callback 回调接口
     */
    void setTtsCallback(TtsCallback callback);

}
