/*
 * Holds shared constants: service endpoints, default credential strings and preference keys. Each
 * endpoint comes from a system property when that property is set and falls back to a built-in
 * default otherwise. Interface fields are static and final, so the properties are read once, when
 * the interface is first initialised, and later System.setProperty calls have no effect.
 */
package com.jieli.JLTuringAi;

public interface Constans {
    String AI_WIFI_TTS_URL = System.getProperty("jieli.url.turing.tts", "http://smartdevice.ai.tuling123.com/speech/v2/tts");
    String AI_WIFI_ASR_URL = System.getProperty("jieli.url.turing.asr", "http://smartdevice.ai.tuling123.com/speech/chat");
    String AI_IOT_URL = System.getProperty("jieli.url.turing.iot", "http://iot-ai.tuling123.com");
    String AI_MQTT_URL = System.getProperty("jieli.url.turing.mqtt", "tcp://mqtt.ai.tuling123.com:10883");
    String AI_WIFI_DEFAULT_SECRET = "YOUR_AI_WIFI_SECRET";
    String AI_WIFI_DEFAULT_APIKEY = "YOUR_AI_WIFI_APIKEY";
    String API_DEFAULT_SECRET = "YOUR_API_SECRET";
    String API_DEFAULT_APIKEY = "YOUR_API_APIKEY";
    /**
     * Preference key under which Parameters.setToken stores the token.
     */
    String KEY_TOKEN_ASR = "turing_token_asr";
    String KEY_TOKEN_TTS = "turing_token_tts";
    String AI_WIFI_MQTT_PWD = "YOUR_MQTT_PASSWORD";
    String TTS_PATH = "TURING_TTS_PATH";
}
