/*
 * Receives TTSManager's playback events; a failure during synthesis also arrives as onSpeakError,
 * and pause reports its own onSpeakPaused.
 */
package com.jieli.JLTuringAi.wifi.tts;

/**
 * 图灵语音合成回调, each call carrying the id given to speak.
 */
public interface TtsCallback {
    void onSpeakBegin(String utteranceId);

    void onSpeakCompleted(String utteranceId);

    void onSpeakPaused(String utteranceId);

    void onSpeakResumed(String utteranceId);

    void onSpeakError(String utteranceId, int errorCode, String errorMessage);
}
