/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no package registry serves:
 * only the members this project calls.
 */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
