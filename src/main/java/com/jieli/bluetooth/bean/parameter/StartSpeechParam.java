package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 开始识别参数
 *
 */
public class StartSpeechParam extends BaseParameter {
    /**
     * 触发类型
     */
    public byte type;

    /**
     * 采样率
     */
    public byte freq;

    /**
     * 音频类型
     */
    public byte way;

    /**
     * The no-argument constructor leaves type, freq and way at 0. Callers set them with the
     * chained setters.
     */
    public StartSpeechParam() {
    }

    /**
     * 构造函数
     *
     * @param type 触发类型
     * @param freq 采样率
     * @param way  音频类型
     */
    public StartSpeechParam(byte type, byte freq, byte way) {
        this.type = type;
        this.freq = freq;
        this.way = way;
    }

    /**
     * 构造函数
     * 默认way = 1
     *
     * @param type 触发类型
     * @param freq 采样率
     */
    public StartSpeechParam(byte type, byte freq) {
        // Uses 1 for way when no audio type is given.
        this(type, freq, (byte) 1);
    }

    /**
     * 获取采样率
     *
     * @return byte
     */
    public byte getFreq() {
        return freq;
    }

    @Override
    public byte[] getParamData() {
        // The layout is a fixed three bytes in the order type, freq, way, each sent unchanged.
        byte[] data = new byte[3];
        data[0] = type;
        data[1] = freq;
        data[2] = way;
        return data;
    }

    /**
     * 获取触发类型
     *
     * @return byte
     */
    public byte getType() {
        return type;
    }

    /**
     * 获取音频类型
     *
     * @return byte
     */
    public byte getWay() {
        return way;
    }

    /**
     * 设置采样率
     *
     * @param freq byte
     * @return StartSpeechParam
     */
    public StartSpeechParam setFreq(byte freq) {
        // The setters return this so the three fields can be set in a single chain.
        this.freq = freq;
        return this;
    }

    /**
     * 设置触发类型
     *
     * @param type byte
     * @return StartSpeechParam
     */
    public StartSpeechParam setType(byte type) {
        this.type = type;
        return this;
    }

    /**
     * 设置音频类型
     *
     * @param way byte
     * @return StartSpeechParam
     */
    public StartSpeechParam setWay(byte way) {
        this.way = way;
        return this;
    }
}
