package com.quavidex.opus;

import io.github.jaredmdobson.concentus.OpusException;

/**
 * Wraps an Opus decoder; call init before decode and close once done. The native libcchipopus it
 * was written for is not shipped, so the native methods are backed by concentus, a pure-Java Opus.
 */
public class OpusDecoder {
    /**
     * Null before init and after close; decode reads it once, so a close on another thread cannot
     * null it mid-call.
     */
    public volatile io.github.jaredmdobson.concentus.OpusDecoder decoder;
    public int channels = 1;

    /**
     * audioFormat is the frame size in samples the caller sizes its buffers for; the decode
     * bound comes from the samples array itself.
     */
    public boolean nativeInitDecoder(int samplingRateHz, int channelConfig, int audioFormat) {
        try {
            decoder = new io.github.jaredmdobson.concentus.OpusDecoder(samplingRateHz, channelConfig);
            channels = channelConfig;
            return true;
        } catch (OpusException e) {
            e.printStackTrace();
            decoder = null;
            return false;
        }
    }

    /**
     * Returns the samples decoded per channel, or -1 for a packet that does not decode or a
     * decoder that is not open.
     */
    public int nativeDecodeBytes(byte[] bytes, short[] samples) {
        io.github.jaredmdobson.concentus.OpusDecoder current = decoder;
        if (current == null) {
            return -1;
        }
        try {
            return current.decode(bytes, 0, bytes.length, samples, 0, samples.length / channels, false);
        } catch (OpusException e) {
            return -1;
        }
    }

    public boolean nativeReleaseDecoder() {
        decoder = null;
        return true;
    }

    public void init(int samplingRateHz, int channelConfig, int audioFormat){
        nativeInitDecoder(samplingRateHz, channelConfig, audioFormat);
    }

    /**
     * Returns the native result unchanged; callers must size samples for a full decoded frame.
     */
    public int decode(byte[] bytes, short[] samples){
        return nativeDecodeBytes(bytes, samples);
    }
    public void close(){
        nativeReleaseDecoder();
    }
}
