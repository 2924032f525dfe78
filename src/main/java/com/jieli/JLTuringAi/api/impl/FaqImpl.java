/*
 * Answers a FAQ result by speaking its TTS text, choosing the instruction code from the Faq
 * emotion and action fields.
 */
package com.jieli.JLTuringAi.api.impl;

import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Faq;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class FaqImpl implements INluHandler<DomainResult> {
    public final static String tag = "FaqImpl";

    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        ApiResult apiResult = (ApiResult) result.getObject();
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        speechAiResult.setMessage(apiResult.getTts());
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        Faq faq = (Faq) apiResult.getDomain();
        // The comparisons start from the literal, so a null emotion or action does not throw. Any
        // emotion other than "0", null included, gives code 56.
        if ("0".equals(faq.getEmotion())) {
            // With emotion "0", actions "0" to "3" map to codes 6, 5, 0 and 4. Any other action
            // leaves the instruction with the default code of a new Instruction.
            if ("0".equals(faq.getAction())) {
                instruction.setCode(6);
            } else if ("1".equals(faq.getAction())) {
                instruction.setCode(5);
            } else if ("2".equals(faq.getAction())) {
                instruction.setCode(0);
            } else if ("3".equals(faq.getAction())) {
                instruction.setCode(4);
            }
        } else {
            instruction.setCode(56);
        }
        speechAiResult.setInstruction(instruction);
        listener.onResult(speechAiResult);
    }
}
