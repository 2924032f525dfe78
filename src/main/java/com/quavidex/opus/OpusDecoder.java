package com.quavidex.opus;

/**
 * Wraps a native Opus decoder loaded from libcchipopus; call init before decode and close once
 * done.
 */
public class OpusDecoder {
    static {
        System.loadLibrary("cchipopus");
    }
    public native boolean nativeInitDecoder(int samplingRateHz, int channelConfig, int audioFormat);
    public native int nativeDecodeBytes(byte[] bytes, short[] samples);
    public native boolean nativeReleaseDecoder();

    public void init(int samplingRateHz, int channelConfig, int audioFormat){
        nativeInitDecoder(samplingRateHz, channelConfig, audioFormat);
    }

    /**
     * Returns the native result unchanged; callers must size samples for a full decoded frame.
     */
    public int decode(byte[] bytes, short[] samples){
        int r = nativeDecodeBytes(bytes, samples);
        return r;
    }
    public void close(){
        nativeReleaseDecoder();
    }
}
