/*
 * Default engine parameters, installed when no config is set before init: audio-data and volume
 * callbacks off, no output file, dnn VAD with endpoint timeout 600, and NLU disabled.
 */
package com.jieli.jlAI.impl.baidu.asr;

import com.jieli.jlAI.interfaces.Config;

public class BaiduAsrConfig extends Config {
    public static Config createDefaultConfig() {
        Config asrConfig = new BaiduAsrConfig();
        asrConfig.setParam("accept-audio-data", false);
        asrConfig.setParam("outfile", false);
        asrConfig.setParam("vad.endpoint-timeout", 600);
        asrConfig.setParam("decoder", 0);
        asrConfig.setParam("accept-audio-volume", false);
        asrConfig.setParam("pid", 15361);
        asrConfig.setParam("vad", "dnn");
        asrConfig.setParam("prop", 10005);
        asrConfig.setParam("nlu", "disable");
        return asrConfig;
    }
}
