package com.jieli.jlAI.interfaces.asr;

import com.jieli.jlAI.bean.AsrResult;

/**
 * <p>
 * 语音识别回调
 */
public interface AsrCallback {

    /**
     * sdk内部录音机开始
     */
    void onBeginOfAsr();

    /**
     * sdk内部录音机停止
     */
    void onStopOfAsr();

    /**
     * 语音识别结束
     */
    void onEndOfAsr();

    /**
     * 返回音量，实时
     *
     * @param volume ：音量值
     * @param data   ：原始数据
     */
    void onVolumeChanged(int volume, byte[] data);

    /***
     * 语音识别返回结果
     * **/
    void onResult(AsrResult asrResult);

    /***
     * 语音识别返回结果
     * @param text 识别结果
     * @deprecated 使用 {@link #onResult(AsrResult)}替换
     *
     */
    @Deprecated
    void onResult(String text);

    /**
     * 语音识别内部抛出的异常
     *
     * @param code ：语音识别的错误码
     * @param msg  ：语音识别的错误描述
     */
    void onError(int code, String msg);

    /**
     * 语音识别已取消
     */
    void onCancelOfAsr();
}
