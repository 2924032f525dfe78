/*
 * Takes an NLU domain result of type T and delivers the outcome as a SpeechAiResult through the
 * supplied listener.
 */
package com.jieli.jlAI.interfaces;

import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.SpeechAiResult;

/**
 * NLU处理回调
 */
public interface INluHandler<T extends DomainResult> {
    void onHandler(T domainResult, HandlerResultListener listener);


    interface HandlerResultListener {
        void onResult(SpeechAiResult speechAiResult);
    }
}
