package com.jieli.JLTuringAi.iot;

import com.jieli.jlAI.bean.JL_Music;

/**
 * MQTT回调扼要
 */
public abstract class MQTTCallbcak {
    /**
     * 连接失败
     * @param code  错误码
     * @param msg   错误信息
     */
    public void onMQTTConnectFailed(int code, String msg) {
    }

    /**
     * 连接成功
     * @param homePage 首页地址
     */
    public void onMQTTConnectSuccessed(String homePage) {
    }


    /**接收
     * @param msg 接收到的数据
     */
    public void onMQTTReceive(String msg) {
    }

    /**
     * 音乐信息更改
     * @param music     音乐信息
     * @param isPlaying 是否正在播放
     */
    public void onMusicInfoChange(JL_Music music, boolean isPlaying) {
    }
}
