package com.jieli.jlAI.interfaces.asr;

import com.jieli.jlAI.interfaces.ParamConfigAction;

/**
 * <p>
 * 语音识别器 接口
 */
public interface AsrAction extends ParamConfigAction {

    /**
     * 初始化语音识别器
     */
    void init();

    /**
     * 开始语音识别
     *
     * @param sessionId 用来标识本次会话
     */
    void startAsr(String sessionId);

    /**
     * 停止语音识别，等待结果回调
     */
    void stopAsr();

    /**
     * 取消语音识别
     */
    void cancelAsr();

    /**
     * 资源释放
     */
    void release();


    /**
     * 外部输入语音数据
     * 可以是音频文件全部数据或者是实时流
     *
     * @param audioData 语音数据
     */
    void writeAudioData(byte[] audioData);


    /**
     * 设置语音识别结果回调
     *
     * @param callback 回调接口
     */
    void setAsrCallback(AsrCallback callback);


}
