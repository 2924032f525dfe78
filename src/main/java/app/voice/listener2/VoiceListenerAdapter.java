package app.voice.listener2;

import app.voice.recorder.api.RecordObserver;

/**
 * 录音监听器的空实现，只需覆写用到的方法
 */
public abstract class VoiceListenerAdapter implements RecordObserver.Listener {
    /**
     * 识别开始前面准备
     */
    @Override
    public void speechPreparing() {

    }

    /**
     * 开始语音识别
     */
    @Override
    public void startSpeechRecognition() {

    }

    /**
     * 开始录音时调用
     */
    public void onStarted() {

    }

    /**
     * 录音已准备就绪
     */
    public void onReady() {

    }

    /**
     * 是否录音中
     */
    public void onRecordingChanged(boolean isRecording) {

    }

    /**
     * 正在录音中
     *
     * @param rmsdb 音量大小
     */
    @Override
    public void recordRmsdb(float rmsdb) {
    }

    /**
     * 识别结果
     *
     * @param result 返回内容
     */
    @Override
    public void voiceContent(String result) {

    }

    /**
     * 录音停止
     */
    public void onStopped() {

    }

    /**
     * 取消
     */
    public void onCancelled() {

    }

    /**
     * 语音转文本过程发生错误
     */
    @Override
    public void speecheError() {

    }

    /**
     * 语音采集结束
     */
    @Override
    public void speechFinish() {

    }
}
