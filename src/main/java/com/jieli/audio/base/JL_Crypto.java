/*
 * Gives Java access to a CRC-16 computed in the native jlaudio library through JlAudioNative. The
 * library loads on first use of the class, and each instance initialises the native module when
 * built and finalises it when garbage collected.
 */
package com.jieli.audio.base;

public class JL_Crypto {

    static{
        JlAudioNative.loadLibrary("jlaudio");
    }

    //====================================================================================================
    //                      native 标识
    public JL_Crypto() {
        jniModuleInitialize();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        jniModuleFinalize();
    }

    public int  jniModuleInitialize() {
        return JlAudioNative.jniModuleInitialize();
    }
    public void jniModuleFinalize() {
        JlAudioNative.jniModuleFinalize();
    }

    //====================================================================================================
    //                      public API
    public static int CRC16(byte[] buffer){
        return getCrc16(buffer, 0);
    }

    public static int CRC16(byte[] buffer, int polynomial){
        return getCrc16(buffer, polynomial);
    }

    public static int  getCrc16(byte[] buffer, int polynomial) {
        return JlAudioNative.getCrc16(buffer, polynomial);
    }


}
