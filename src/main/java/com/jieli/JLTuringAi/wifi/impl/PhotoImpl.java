/*
 * Answers a take-photo request by echoing the ASR text after a fixed prefix and attaching
 * instruction 67, the code DefaultImpl assigns to the take-photo domain.
 */
package com.jieli.JLTuringAi.wifi.impl;

import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class PhotoImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        // The server's TTS is ignored here; the message is built only from the recognized text.
        speechAiResult.setMessage("我要" + aiWifiResult.getAsr());
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        instruction.setCode(67);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
