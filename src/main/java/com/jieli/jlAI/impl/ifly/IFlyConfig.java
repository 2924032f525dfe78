/*
 * Builds settings for the iFlytek speech engine: createDefaultConfig fills a Config with fixed
 * synthesis and recognition values, and getFilePath gives the file locations for its audio output.
 */
package com.jieli.jlAI.impl.ifly;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jieli.jlAI.interfaces.Config;

import java.io.File;

/**
 * @ClassName: IFlyConfig
 * @Description: 讯飞语音引擎配置
 */
public class IFlyConfig extends Config {

    public static String getFilePath(Context context, String fileName) {
        String path = Environment.getExternalStorageDirectory() + File.separator + Config.class.getPackage().getName();
        // The app-specific external files directory plus the package name is preferred; shared
        // external storage plus Config's package name is used only when there is no context or
        // that directory is null.
        if (context != null && context.getExternalFilesDir(null) != null) {
            path = context.getExternalFilesDir(null).getPath() + File.separator + context.getPackageName();
        }
        if (TextUtils.isEmpty(fileName)) {
            return path;
        }
        // Only one separator is ever inserted, so "msc/tts.pcm" and "/msc/tts.pcm" both yield base
        // + "/msc/tts.pcm"; an empty or null fileName returns the base directory.
        if (fileName.startsWith(File.separator)) {
            path += fileName;
        } else {
            path += File.separator + fileName;
        }
        return path;
    }

    public static Config createDefaultConfig(Context context) {
        Config config = new IFlyConfig();
        config.setParam("engine_type", "cloud"); //设置为在线模式
        //设置发音人
        config.setParam("voice_name", "vixy");
        //设置合成语速
        config.setParam("speed", "70");

        //设置合成音调
        config.setParam("pitch", "50");

        //设置合成音量
        config.setParam("volume", "100");

        //设置播放器音频流类型
        config.setParam("stream_type", "3");
        //是否获取焦点
        config.setParam("request_audio_focus", "true");

        //设置音频保存格式及路径
        config.setParam("audio_format", "pcm");
        config.setParam("tts_audio_path", getFilePath(context, "msc/tts.pcm"));

        //设置听写引擎
        config.setParam("engine_type", "cloud");
        config.setParam("text_encoding", "utf-8");

        // 设置采样率
        config.setParam("sample_rate", "16000");
        config.setParam("language", "mandarin");
        config.setParam("vad_eos", "1000");
        config.setParam("vad_bos", "4000");
        config.setParam("vad_enable", "true");

        // 合成语音保存路径
        config.setParam("synthesize_save_path", getFilePath(context, "syn.pcm"));
        return config;
    }
}
