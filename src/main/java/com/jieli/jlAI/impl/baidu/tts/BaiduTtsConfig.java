/*
 * Builds the default online synthesis configuration that BaiduTtsActionImpl.init applies when no
 * parameters were set: speaker 4, PCM encoding and bit rate, high-speed-network mix mode, volume
 * 15, speed 5 and pitch 5.
 */
package com.jieli.jlAI.impl.baidu.tts;

import com.baidu.tts.client.SpeechSynthesizer;
import com.jieli.jlAI.impl.baidu.asr.BaiduAsrConfig;
import com.jieli.jlAI.interfaces.Config;

public class BaiduTtsConfig extends Config {

    public static Config createDefaultConfig() {
        Config config = new BaiduAsrConfig();
        config.setParam(SpeechSynthesizer.PARAM_SPEAKER, "4");
        config.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_PCM);
        config.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM);
        config.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        // Numeric settings are written as strings because BaiduTtsActionImpl.setParams casts each
        // value to String.
        config.setParam(SpeechSynthesizer.PARAM_VOLUME, "15");
        // speak restores this speed for any text of two or more characters.
        config.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        config.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        return config;
    }
}
