/*
 * Merges a list of files, in order, into one SYD file through the native jlaudio library. The
 * static block loads the library, the constructor initializes the native module, and finalize
 * releases it.
 */
package com.jieli.audio.syd_format;

import com.jieli.audio.base.JlAudioNative;

public class JL_SydFormat {
    public JL_SydFormat() {
        jniModuleInitialize();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        jniModuleFinalize();
    }

    /**
     * 将多个文件按顺序合并生成syd文件
     *
     * @param syd_path  syd文件路径
     * @param file_list 待合并的文件列表
     */
    public synchronized int filesToSydData(String syd_path, String[] file_list) {
        // Because this method is synchronized, merges on the same instance run one after another.
        return JlAudioNative.filesToSydData(syd_path, file_list);
    }

    // init初始化
    public int jniModuleInitialize() {
        return JlAudioNative.jniModuleInitialize();
    }

    // release去初始化
    public void jniModuleFinalize() {
        JlAudioNative.jniModuleFinalize();
    }

    static {
        JlAudioNative.loadLibrary("jlaudio");
    }
}
