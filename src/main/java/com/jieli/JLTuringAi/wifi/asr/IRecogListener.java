package com.jieli.JLTuringAi.wifi.asr;

/**
 * 图灵在线识别回调
 */
public interface IRecogListener {
    /**
     * Recording or the request failed; nothing more follows for this session.
     */
    void onAsrError(int errorCode, String errorMessage);

    /**
     * The recognizer is listening.
     */
    void onAsrOnlineNluBegin();

    /**
     * The server's whole answer (ASR text, reply and domain payload) as JSON.
     */
    void onAsrOnlineNluResult(String nlu);
}
