/*
 * Passes a chat reply through unchanged: the server's TTS text becomes the message and instruction
 * 56 is attached, the same code DefaultImpl gives the chat domain.
 */
package com.jieli.JLTuringAi.wifi.impl;

import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class ChatImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        aiWifiResult.getEmotion();
        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        // There is no fallback text here, unlike the sound handlers, so the message is whatever
        // getTts returns.
        speechAiResult.setMessage(aiWifiResult.getTts());
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        instruction.setCode(56);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
