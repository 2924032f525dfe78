/*
 * Mutable holder for an audio input setting: an input way, a function code, extension bytes and a
 * file path. The fields are public and also have getters and setters. The two constant pairs give
 * the intended values for inputWay and funCode, but nothing here enforces them.
 */
package com.jieli.bluetooth.bean;

import java.util.Arrays;

public class InputWay {
    /**
     * FUN_VOICE_CHAT, //通话用
     * FUN_VOICE_STREAM, //网络电台用
     */
    public static final int FUN_VOICE_CHAT = 0;
    public static final int FUN_VOICE_STREAM = 1;

    /**
     * WAY_SC0_INPUT,
     * WAY_SPEEX_INPUT,
     */
    public static final int WAY_SC0_INPUT = 0;
    public static final int WAY_SPEEX_INPUT = 1;

    /**
     * Intended to hold WAY_SC0_INPUT or WAY_SPEEX_INPUT.
     */
    public int inputWay;

    /**
     * 0，通话用
     * 1，网络电台用
     */
    public int funCode;

    /**
     * 扩展字节
     */
    public byte[] extendData;

    public String filePath;

    public byte[] getExtendData() {
        return extendData;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFunCode() {
        return funCode;
    }

    public int getInputWay() {
        return inputWay;
    }

    public void setExtendData(byte[] extendData) {
        // Stores the caller's array reference, not a copy, so later changes to that array show up
        // here.
        this.extendData = extendData;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFunCode(int funCode) {
        this.funCode = funCode;
    }

    public void setInputWay(int inputWay) {
        this.inputWay = inputWay;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each extension byte, or prints "null" when the array is null.
        return "InputWay{" +
                "inputWay=" + inputWay +
                ", funCode=" + funCode +
                ", extendData=" + Arrays.toString(extendData) +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
