/*
 * Builds the default TTS parameters sent with every request: tts 1, pitch, speed and volume 5, and
 * tone 0, all as strings.
 */
package com.jieli.JLTuringAi.tts;

import com.jieli.jlAI.interfaces.Config;

public class TuringTtsConfig extends Config {

    public static Config createDefaultConfig() {
        Config config = new TuringTtsConfig();
        config.setParam("tts", "1");
        config.setParam("pitch", "5");
        config.setParam("speed", "5");
        config.setParam("volume", "5");
        config.setParam("tone", "0");
        return config;
    }
}
