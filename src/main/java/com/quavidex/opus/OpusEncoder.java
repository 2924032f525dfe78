/*
 * Thin Java face of a native Opus encoder: the opus library loads when the class initializes, and
 * init, encode and close pass straight to their native counterparts, called init first and close
 * last.
 */
package com.quavidex.opus;

public class OpusEncoder {
    static{
        System.loadLibrary("opus");
    }
    public native boolean nativeInitEncoder(int samplingRateHz, int channelConfig, int audioFormat);
    public native int nativeEncodeBytes(short[] samples, byte[] bytes);
    public native boolean nativeReleaseEncoder();

    public void init(int samplingRateHz, int channelConfig, int audioFormat){
        nativeInitEncoder(samplingRateHz, channelConfig, audioFormat);
    }
    public int encode(short[] samples, byte[] bytes){
        return nativeEncodeBytes(samples, bytes);
    }
    public void close(){
        nativeReleaseEncoder();
    }
}
