/*
 * Recording callbacks: start, each captured chunk of bytes, then end.
 */
package com.jieli.jlAI.impl.baidu.asr;

public interface OnRecodeStateListener {

    void onStart();

    void onValue(byte[] value);

    void onEnd();

}
