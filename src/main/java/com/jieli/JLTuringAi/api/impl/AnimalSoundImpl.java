/*
 * Answers an animal-sound request by wrapping the sound's name and URL in a one-item JL_Music list
 * and sending it with instruction code 62, whose object is that same URL. The spoken message is
 * the service's TTS text when present, otherwise the animal name followed by a fixed phrase.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.api.json.AlnimalSound;
import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.ArrayList;
import java.util.List;

public class AnimalSoundImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        List<JL_Music> musics = new ArrayList<>();
        SpeechAiResult speechAiResult = new SpeechAiResult();
        ApiResult apiResult = (ApiResult) result.getObject();
        AlnimalSound animalSound = (AlnimalSound) apiResult.getDomain();
        JL_Music music = new JL_Music();
        // The animal name is used as both title and artist.
        music.setTitle(animalSound.getName());
        music.setArtist(animalSound.getName());
        music.setUrl(animalSound.getUrl());
        musics.add(music);
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        // TextUtils.isEmpty treats null and empty TTS alike, so either one falls back to the built
        // message.
        if (!TextUtils.isEmpty(apiResult.getTts())) {
            speechAiResult.setMessage(apiResult.getTts());
        } else {
            speechAiResult.setMessage(LogStringUtils.newBuilderFrom("")
                    .append(animalSound.getName()).append("的叫声是这样的")
                    .toString());
        }
        speechAiResult.setType(1);
        speechAiResult.setObject(musics);
        Instruction instruction = new Instruction();
        instruction.setObject(music.getUrl());
        instruction.setCode(62);
        speechAiResult.setInstruction(instruction);
        listener.onResult(speechAiResult);
    }
}
