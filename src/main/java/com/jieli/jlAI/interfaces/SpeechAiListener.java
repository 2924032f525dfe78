/*
 * Receives the events of the speech AI pipeline: wake-up success, error, stop and audio; ASR
 * results, volume, audio and status; synthesis and playback status, progress and errors; and the
 * final AI and NLU results. Progress and status events are keyed by a task id, so one listener can
 * follow several requests.
 */
package com.jieli.jlAI.interfaces;

import com.jieli.jlAI.bean.AISpeechError;
import com.jieli.jlAI.bean.AsrResult;
import com.jieli.jlAI.bean.NluResult;
import com.jieli.jlAI.bean.SpeechAiResult;

/**
 * 语音AI监听器
 */
public interface SpeechAiListener {


    /**
     * 唤醒成功
     */
    void onWakeUpSuccess(String word);

    /**
     * 唤醒错误
     */
    void onWakeUpError(AISpeechError error);

    /**
     * 唤醒结束
     */
    void onWakeUpStop();

    /**
     * 唤醒的音频
     */
    void onWakeUpAudio(byte[] data, int offset, int length);


    /**
     * asr识别结果
     */
    void onAsrResult(AsrResult result);

    /**
     * Deprecated string form of the ASR result; because it has no default body, implementers must
     * still provide it alongside the AsrResult overload.
     */
    @Deprecated
    void onAsrResult(String result);

    /**
     * asr结果结束错误
     */
    void onAsrFinishError(AISpeechError error);


    /**
     * 音量反馈.
     *
     * @param volume 当前音量大小。
     */
    void onAsrVolume(int volume, int data);

    /**
     * 识别过程中的音频数据
     */
    void onAsrAudio(byte[] data, int offset, int length);

    /**
     * asr引擎状态
     */
    void changeAsrStatus(int status);

    /**
     * 合成的进度结果
     */
    void onSynthesizeProgress(String name, byte[] data, int progress);

    /**
     * 合成的状态结果
     */
    void onSynthesizeStatus(int status, String taskId);

    /**
     * 语音播放结果状态
     */
    void onSpeechStatus(int status, String taskId);

    /**
     * 语音播放进度
     */
    void onSpeechProgress(String taskId, int progress);

    /**
     * 语音播放错误
     */
    void onSpeechError(String taskId, AISpeechError error);

    void onSpeechAiResult(SpeechAiResult result);

    void handlerNluResult(NluResult result);
}
