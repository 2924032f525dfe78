/*
 * Callback for a voice input session: start, end or cancel per InputWay, incoming Speex data, and
 * leaving chat mode.
 */
package com.jieli.bluetooth.interfaces.speex;

import com.jieli.bluetooth.bean.InputWay;

/**
 * 语音交互回调
 */
public interface VoiceInteractionCallback {
    void onStartInput(InputWay way);

    void onEndInput(InputWay way);

    void onCancelInput(InputWay way);

    void onSpeexDataReceive(byte[] data);

    void onExitChatMode();
}
