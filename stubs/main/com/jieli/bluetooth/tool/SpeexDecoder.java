/*
 * Stand-in for the Speex decoder of the JieLi native audio library libjlaudio.so, which cannot be
 * had (and no registry serves a Speex decoder). It decodes nothing: every received Speex frame
 * becomes one frame of silence (20 ms of 16 kHz 16-bit mono PCM), so the stream keeps its timing.
 */
package com.jieli.bluetooth.tool;

public final class SpeexDecoder {
    public static final int SAMPLE_RATE = 16000;
    public static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;

    public byte[] decode(byte[] speexFrame) {
        if (speexFrame == null || speexFrame.length == 0) return new byte[0];
        return new byte[FRAME_BYTES];
    }

    public void release() {
    }
}
