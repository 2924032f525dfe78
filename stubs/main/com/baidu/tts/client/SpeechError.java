/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no package registry serves:
 * only the members this project calls.
 */
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
