/*
 * Answers a nature-sound request with a one-item JL_Music list from the sound's name and URL, plus
 * instruction code 64 carrying that URL. The message is the service TTS text when non-empty,
 * otherwise the name joined to a fixed phrase.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.NatureSound;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.ArrayList;
import java.util.List;

public class NatureSoundImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        List<JL_Music> musics = new ArrayList<>();
        SpeechAiResult speechAiResult = new SpeechAiResult();
        ApiResult apiResult = (ApiResult) result.getObject();
        NatureSound natureSound = (NatureSound) apiResult.getDomain();
        JL_Music music = new JL_Music();
        // The sound name fills both title and artist.
        music.setTitle(natureSound.getName());
        music.setArtist(natureSound.getName());
        music.setUrl(natureSound.getUrl());
        musics.add(music);
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        if (!TextUtils.isEmpty(apiResult.getTts())) {
            speechAiResult.setMessage(apiResult.getTts());
        } else {
            // Built by plain string concatenation of the name and a fixed suffix.
            speechAiResult.setMessage(natureSound.getName() + "的声音是这样的");
        }
        speechAiResult.setType(1);
        speechAiResult.setObject(musics);
        Instruction instruction = new Instruction();
        instruction.setObject(music.getUrl());
        instruction.setCode(64);
        speechAiResult.setInstruction(instruction);
        listener.onResult(speechAiResult);
    }
}
