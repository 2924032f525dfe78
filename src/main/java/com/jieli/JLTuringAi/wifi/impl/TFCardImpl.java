/*
 * A DomainResult handler whose onHandler ignores its input and never calls the listener;
 * isCallTFCard returns false for any text.
 */
package com.jieli.JLTuringAi.wifi.impl;

import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class TFCardImpl implements INluHandler<DomainResult> {

    public static boolean isCallTFCard(String mAsrText) {
        return false;
    }

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {
    }
}
