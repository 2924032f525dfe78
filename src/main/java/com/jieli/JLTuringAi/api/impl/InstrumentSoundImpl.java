/*
 * Answers an instrument-sound request with a one-item JL_Music list built from the sound's name
 * and URL, plus instruction code 63 carrying that URL as its object. The message is the service
 * TTS text when non-empty, otherwise the instrument name plus a fixed phrase.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.InstrumentSound;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.ArrayList;
import java.util.List;

public class InstrumentSoundImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        List<JL_Music> musics = new ArrayList<>();
        SpeechAiResult speechAiResult = new SpeechAiResult();
        ApiResult apiResult = (ApiResult) result.getObject();
        InstrumentSound instrumentSound = (InstrumentSound) apiResult.getDomain();
        JL_Music music = new JL_Music();
        // Only the title is set from the name; unlike the animal and nature handlers, no artist is
        // filled in.
        music.setTitle(instrumentSound.getName());
        music.setUrl(instrumentSound.getUrl());
        musics.add(music);
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        // Null and empty TTS both fall back to the built message.
        if (!TextUtils.isEmpty(apiResult.getTts())) {
            speechAiResult.setMessage(apiResult.getTts());
        } else {
            speechAiResult.setMessage(LogStringUtils.newBuilderFrom("")
                    .append(instrumentSound.getName()).append("的声音是这样的")
                    .toString());
        }
        speechAiResult.setType(1);
        speechAiResult.setObject(musics);
        Instruction instruction = new Instruction();
        instruction.setCode(63);
        instruction.setObject(music.getUrl());
        speechAiResult.setInstruction(instruction);
        listener.onResult(speechAiResult);
    }
}
