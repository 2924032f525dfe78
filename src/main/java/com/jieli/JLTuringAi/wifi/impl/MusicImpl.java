/*
 * Handles music-domain results by switching on the MusicFunc operate value. Search operations hand
 * the converted track, the ASR text, the prepared result and the listener to
 * Apputil.searchMusicOrStory, which then has to report back. Every other case attaches a fixed
 * instruction, or a fixed message for unknown values, and calls the listener directly.
 */
package com.jieli.JLTuringAi.wifi.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.utils.Apputil;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.MusicFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class MusicImpl implements INluHandler<DomainResult> {

    public String tag = "MusicImpl";

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        MusicFunc musicFunc = (MusicFunc) aiWifiResult.getDomain();
        // When the server sends no TTS text, the message is a fixed prefix followed by the track
        // title.
        String msg = TextUtils.isEmpty(aiWifiResult.getTts()) ?
                LogStringUtils.newBuilderFrom("准备播放音乐").append(musicFunc.getTitle()).toString() : aiWifiResult.getTts();
        SpeechAiResult speechAiResult = new SpeechAiResult(
                1,
                1,
                aiWifiResult.getCode(),
                msg);
        switch (musicFunc.getOperate()) {
            case 1000:
            case 1100:
            case 1101:
                // No onResult here: the listener is passed on, so the reply depends on
                // searchMusicOrStory.
                Apputil.searchMusicOrStory(Apputil.coverToJlMusic(musicFunc), aiWifiResult.getAsr(), speechAiResult, l);
                break;
            case 1200:
            case 2002:
                // Codes 4, 0, 5 and 6 in these cases are the same ones FaqImpl picks from the
                // action value.
                speechAiResult.setInstruction(new Instruction(4));
                l.onResult(speechAiResult);
                break;
            case 1300:
                speechAiResult.setInstruction(new Instruction(0));
                l.onResult(speechAiResult);
                break;
            case 2005:
                speechAiResult.setInstruction(new Instruction(5));
                l.onResult(speechAiResult);
                break;
            case 2006:
                speechAiResult.setInstruction(new Instruction(6));
                l.onResult(speechAiResult);
                break;
            default:
                // An unknown operate keeps the result flag at 1 but replaces the message with
                // fixed text and sets no instruction.
                speechAiResult.setMessage("未知指令");
                l.onResult(speechAiResult);
                break;
        }
    }
}
