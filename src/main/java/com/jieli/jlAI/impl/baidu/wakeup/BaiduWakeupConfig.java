/*
 * Provides the default wake-up parameters, including the keyword resource loaded from the app
 * assets; WakeupActionImpl.init installs them.
 */
package com.jieli.jlAI.impl.baidu.wakeup;

import com.jieli.jlAI.interfaces.Config;

public class BaiduWakeupConfig extends Config {
    public static Config createDefaultConfig() {
        Config config = new BaiduWakeupConfig();

        config.setParam("accept-audio-data", false);

        config.setParam("infile", "");

        // 唤醒词资源文件
        config.setParam("kws-file", "assets:///JL_WakeUp.bin");
        return config;
    }
}
