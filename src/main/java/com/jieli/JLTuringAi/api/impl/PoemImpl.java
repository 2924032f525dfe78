/*
 * Speaks a poem result as a header of name, author and year followed by the service TTS text, with
 * instruction code 61.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Poem;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class PoemImpl implements INluHandler<DomainResult> {
    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        ApiResult apiResult = (ApiResult) result.getObject();
        Poem poem = (Poem) apiResult.getDomain();
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        // Null parts become empty strings and the three are joined with no separator; for example,
        // name "A", author null and year "B" give "AB".
        String message = LogStringUtils.newBuilderFrom("")
                .append(poem.getName() == null ? "" : poem.getName())
                .append(poem.getAuthor() == null ? "" : poem.getAuthor())
                .append(poem.getYear() == null ? "" : poem.getYear())
                .toString();
        // The line break is added only when at least one header part is present, so a poem with
        // none starts straight with the TTS text.
        if (!TextUtils.isEmpty(message)) {
            message = LogStringUtils.concat(message, "\n");
        }
        speechAiResult.setMessage(LogStringUtils.newBuilderFrom(message).append(apiResult.getTts()).toString());
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        instruction.setCode(61);
        speechAiResult.setInstruction(instruction);
        listener.onResult(speechAiResult);
    }
}
