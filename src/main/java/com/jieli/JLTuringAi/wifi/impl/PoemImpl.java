/*
 * Builds a poem reply from the PoemFunc title and author followed by the server's TTS text, and
 * attaches instruction 61, the code DefaultImpl gives the poem domain.
 */
package com.jieli.JLTuringAi.wifi.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.PoemFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class PoemImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        PoemFunc func = (PoemFunc) aiWifiResult.getDomain();
        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        StringBuilder builder = LogStringUtils.newBuilderFrom("");
        // A null title or author becomes an empty string, so a missing value adds nothing instead
        // of the word null.
        String title = func.getTitle() != null ? func.getTitle() : "";
        String author = func.getAuthor() != null ? func.getAuthor() : "";
        // Title and author are joined with no separator; e.g. title "A", author "B" and TTS "T"
        // give "AB\nT".
        String msg = builder.append(title).append(author).toString();
        // The newline is added only when title or author had text, so with both missing the
        // message is just the TTS.
        if (!TextUtils.isEmpty(msg)) {
            msg = LogStringUtils.concat(msg, "\n");
        }
        speechAiResult.setMessage(LogStringUtils.newBuilderFrom(msg).append(aiWifiResult.getTts()).toString());
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        instruction.setCode(61);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
