/*
 * Wraps an instrument-sound result as a one-track playlist: the recognized ASR text is the title,
 * the payload URL is the track, and instruction 63 is attached. NatureSoundImpl does the same with
 * code 64.
 */
package com.jieli.JLTuringAi.wifi.impl;

import android.text.TextUtils;

import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.OnlyUrlFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.ArrayList;
import java.util.List;

public class InstrumentSoundImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        List<JL_Music> musicList = new ArrayList<>();
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        OnlyUrlFunc func = (OnlyUrlFunc) aiWifiResult.getDomain();
        JL_Music jl_music = new JL_Music();
        // Only title and URL are set; no artist, unlike AnimalSoundImpl.
        jl_music.setTitle(aiWifiResult.getAsr());
        jl_music.setUrl(func.getUrl());
        musicList.add(jl_music);

        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        // Falls back to the ASR text when the TTS text is null or empty, so the spoken message
        // then matches the track title.
        if (!TextUtils.isEmpty(aiWifiResult.getTts())) {
            speechAiResult.setMessage(aiWifiResult.getTts());
        } else {
            speechAiResult.setMessage(aiWifiResult.getAsr());
        }
        speechAiResult.setType(1);
        speechAiResult.setObject(musicList);
        Instruction instruction = new Instruction();
        instruction.setCode(63);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
