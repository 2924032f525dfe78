/*
 * Answers a FAQ result with the server's reply text and picks an instruction from the result's
 * emotion and action values. A zero emotion maps the action to one of four codes; any other
 * emotion uses 56, the code ChatImpl sends.
 */
package com.jieli.JLTuringAi.wifi.impl;

import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class FaqImpl implements INluHandler<DomainResult> {

    public final static String tag = "FaqImpl";

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        speechAiResult.setMessage(aiWifiResult.getTts());
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        int action = aiWifiResult.getAction();
        int emotion = aiWifiResult.getEmotion();
        // With emotion 0, action 0 gives 6, 1 gives 5, 2 gives 0 and 3 gives 4; any other action
        // leaves the instruction's code unset.
        if (emotion == 0) {
            if (action == 0) {
                instruction.setCode(6);
            } else if (action == 1) {
                instruction.setCode(5);
            } else if (action == 2) {
                instruction.setCode(0);
            } else if (action == 3) {
                instruction.setCode(4);
            }
        } else {
            instruction.setCode(56);
        }
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
