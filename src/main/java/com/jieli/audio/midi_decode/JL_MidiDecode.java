/*
 * Converts MIDI files to WAV files through the native jlaudio library. The static block loads the
 * library before any instance is built. The constructor then initializes the native module and
 * copies the bundled SPI info asset to external storage, where the three-argument midiToWav finds
 * it. finalize releases the native module.
 */
package com.jieli.audio.midi_decode;

import android.content.Context;
import android.os.Environment;

import com.jieli.audio.base.JL_Assets;
import com.jieli.audio.base.JlAudioNative;

public class JL_MidiDecode {

    // spi info路径配置
    public static final String spiInfoDir = Environment.getExternalStorageDirectory().getPath() + "/jl_spi_info/";

    public JL_MidiDecode(Context context) {
        jniModuleInitialize();

        // assets->SD卡
        JL_Assets assets = new JL_Assets(context);
        // This copy must finish before the default midiToWav overload is called, because that
        // overload reads the file from this folder.
        assets.copyFileToDest("out_spi_all.info", spiInfoDir);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        jniModuleFinalize();
    }

    /**
     * 将midi文件转成wav文件
     * 使用默认的spi info文件，block_len参数不使用，固定传16000
     *
     * @param midiPath 原始的midi文件路径
     * @param wavPath 转完的wav文件路径
     */
    public int midiToWav(String midiPath, String wavPath, int block_len) {
        // The info path resolves to the same file the constructor copied.
        return midiToWav(midiPath, wavPath, 16000, spiInfoDir + "out_spi_all.info");
    }

    // init初始化
    public int jniModuleInitialize() {
        return JlAudioNative.jniModuleInitialize();
    }

    // midi解码
    public int midiToWav(String filepath, String out_path, int block_len, String info_path) {
        return JlAudioNative.midiToWav(filepath, out_path, block_len, info_path);
    }

    // release去初始化
    public void jniModuleFinalize() {
        JlAudioNative.jniModuleFinalize();
    }

    static {
        JlAudioNative.loadLibrary("jlaudio");
    }
}
