/*
 * Answers an animal-sound request with a one-track playlist whose title and artist are both the
 * animal name and whose URL comes from the domain payload. It attaches instruction 62, the code
 * DefaultImpl also gives the animal and guess-sound domains.
 */
package com.jieli.JLTuringAi.wifi.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.AnimalSoundFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.ArrayList;
import java.util.List;

public class AnimalSoundImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        List<JL_Music> musicList = new ArrayList<>();
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        AnimalSoundFunc func = (AnimalSoundFunc) aiWifiResult.getDomain();
        JL_Music jl_music = new JL_Music();
        jl_music.setTitle(func.getAnimal());
        jl_music.setArtist(func.getAnimal());
        jl_music.setUrl(func.getUrl());
        musicList.add(jl_music);

        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        // TextUtils.isEmpty is true for null or "", so the server's TTS is used only when it has
        // text; otherwise a sentence is built from the animal name and a fixed suffix.
        if (!TextUtils.isEmpty(aiWifiResult.getTts())) {
            speechAiResult.setMessage(aiWifiResult.getTts());
        } else {
            speechAiResult.setMessage(LogStringUtils.newBuilderFrom("").append(func.getAnimal()).append("的叫声是这样的").toString());
        }
        speechAiResult.setType(1);
        // The list holds exactly the one entry built above.
        speechAiResult.setObject(musicList);
        Instruction instruction = new Instruction();
        instruction.setCode(62);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
