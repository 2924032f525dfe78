/*
 * Wraps a nature-sound result as a single-track playlist titled with the ASR text and playing the
 * payload URL, with instruction 64. It mirrors InstrumentSoundImpl apart from that code.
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

public class NatureSoundImpl implements INluHandler<DomainResult> {


    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        List<JL_Music> musicList = new ArrayList<>();
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        OnlyUrlFunc func = (OnlyUrlFunc) aiWifiResult.getDomain();
        JL_Music jl_music = new JL_Music();
        // The title comes from what the user said; the payload only supplies the URL.
        jl_music.setTitle(aiWifiResult.getAsr());
        jl_music.setUrl(func.getUrl());
        musicList.add(jl_music);

        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        // A null or empty TTS makes the ASR text the spoken message as well.
        if (!TextUtils.isEmpty(aiWifiResult.getTts())) {
            speechAiResult.setMessage(aiWifiResult.getTts());
        } else {
            speechAiResult.setMessage(aiWifiResult.getAsr());
        }
        speechAiResult.setType(1);
        speechAiResult.setObject(musicList);
        Instruction instruction = new Instruction();
        instruction.setCode(64);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }
}
