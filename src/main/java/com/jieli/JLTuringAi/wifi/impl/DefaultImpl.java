/*
 * Maps a recognized speech result to a device instruction and forwards the server's reply text
 * unchanged. generateInstruction tests the result code against each AIWifiCode domain in turn and
 * sets a fixed instruction code for the first match; the volume and screen domains choose between
 * two codes by their operate field. onHandler wraps the whole AIWifiResult in a SpeechAiResult
 * carrying that instruction. Handlers such as AlarmImpl and PhotoImpl hard-code the same codes
 * this mapping gives their domains.
 */
package com.jieli.JLTuringAi.wifi.impl;

import androidx.annotation.Nullable;

import com.jieli.JLTuringAi.wifi.asr.AIWifiCode;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.AlarmFunc;
import com.jieli.JLTuringAi.wifi.json.AnimalSoundFunc;
import com.jieli.JLTuringAi.wifi.json.MusicFunc;
import com.jieli.JLTuringAi.wifi.json.OnlyUrlFunc;
import com.jieli.JLTuringAi.wifi.json.PhoneFunc;
import com.jieli.JLTuringAi.wifi.json.PoemFunc;
import com.jieli.JLTuringAi.wifi.json.ScreenFunc;
import com.jieli.JLTuringAi.wifi.json.StoryFunc;
import com.jieli.JLTuringAi.wifi.json.VolumeFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jl_lib_set.JL_Log;

public class DefaultImpl implements INluHandler<DomainResult> {

    @Nullable
    public static Instruction generateInstruction(AIWifiResult aiWifiResult) {
        Instruction instruction = new Instruction();
        int code = aiWifiResult.getCode();
        if (code > 40000) {
            return null;
        }
        // Branches are tested in order, and only the first matching domain sets the code.
        if (AIWifiCode.CHAT.is(code)) {
            instruction.setCode(56);
        } else if (AIWifiCode.SLEEP.is(code)) {
            instruction.setCode(57);
        } else if (AIWifiCode.VOLUME.is(code)) {
            // This cast throws ClassCastException if the volume payload is not a VolumeFunc.
            VolumeFunc func = (VolumeFunc) aiWifiResult.getDomain();
            // Operate 1 gives 19; any other operate value, including 0, gives 20.
            if (func.getOperate() == 1) {
                instruction.setCode(19);
            } else {
                instruction.setCode(20);
            }
        } else if (AIWifiCode.WEATHER.is(code)) {
            instruction.setCode(58);
        } else if (AIWifiCode.CALENDAR.is(code)) {
            instruction.setCode(59);
        } else if (AIWifiCode.CALCULATOR.is(code)) {
            instruction.setCode(60);
        } else if (AIWifiCode.MUSIC.is(code)) {
            MusicFunc func = (MusicFunc) aiWifiResult.getDomain();
            instruction.setCode(31);
        } else if (AIWifiCode.STORY.is(code)) {
            StoryFunc func = (StoryFunc) aiWifiResult.getDomain();
            instruction.setCode(45);
        } else if (AIWifiCode.POEM.is(code)) {
            PoemFunc func = (PoemFunc) aiWifiResult.getDomain();
            instruction.setCode(61);
        } else if (AIWifiCode.ANIMAL_SOUND.is(code)) {
            AnimalSoundFunc func = (AnimalSoundFunc) aiWifiResult.getDomain();
            instruction.setCode(62);
        } else if (AIWifiCode.WIKI.is(code)) {
            instruction.setCode(65);
        } else if (AIWifiCode.PHONE.is(code)) {
            PhoneFunc func = (PhoneFunc) aiWifiResult.getDomain();
            instruction.setCode(66);
        } else if (AIWifiCode.GUESS_SOUND.is(code)) {
            OnlyUrlFunc func = (OnlyUrlFunc) aiWifiResult.getDomain();
            instruction.setCode(62);
        } else if (AIWifiCode.TRANSLATION.is(code)) {
            instruction.setCode(68);
        } else if (AIWifiCode.DANCE.is(code)) {
            instruction.setCode(69);
        } else if (AIWifiCode.ENGLISH_CONVERSATION.is(code)) {
            // This domain and several below (robot motion, FAQ, interactivity, tip) get -1 rather
            // than a dedicated code.
            instruction.setCode(-1);
        } else if (AIWifiCode.INSTRUMENT_SOUND.is(code)) {
            instruction.setCode(63);
        } else if (AIWifiCode.NATURE_SOUND.is(code)) {
            instruction.setCode(64);
        } else if (AIWifiCode.SCREEN.is(code)) {
            ScreenFunc func = (ScreenFunc) aiWifiResult.getDomain();
            // Same two-way split as volume: operate 1 gives 70, anything else gives 71.
            if (func.getOperate() == 1) {
                instruction.setCode(70);
            } else {
                instruction.setCode(71);
            }
        } else if (AIWifiCode.BATTERY.is(code)) {
            instruction.setCode(72);
        } else if (AIWifiCode.ROBOT_MOTION.is(code)) {
            instruction.setCode(-1);
        } else if (AIWifiCode.TAKE_PHOTO.is(code)) {
            instruction.setCode(67);
        } else if (AIWifiCode.ALARM.is(code)) {
            AlarmFunc func = (AlarmFunc) aiWifiResult.getDomain();
            instruction.setCode(54);
        } else if (AIWifiCode.START_APP.is(code)) {
            instruction.setCode(73);
        } else if (AIWifiCode.FAQ.is(code)) {
            instruction.setCode(-1);
        } else if (AIWifiCode.INTERACTIVITY.is(code)) {
            instruction.setCode(-1);
        } else if (AIWifiCode.TIP.is(code)) {
            instruction.setCode(-1);
        }

        return instruction;
    }

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        // Any other payload type is logged and dropped without calling the listener, so the caller
        // receives no result for it.
        if (!(domainResult.getObject() instanceof AIWifiResult)) {
            JL_Log.d("DefaultImpl", "DefaultImpl handleDomainResult DomainResult.getObject is not AiWifiResult object.");
            return;
        }
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        speechAiResult.setType(1);
        speechAiResult.setMessage(aiWifiResult.getTts());
        // The whole AIWifiResult is attached as the result object, not a domain-specific list.
        speechAiResult.setObject(aiWifiResult);

        // May be null for codes above 40000; it is set on the result as it is.
        Instruction instruction = generateInstruction(aiWifiResult);
        speechAiResult.setInstruction(instruction);
        l.onResult(speechAiResult);
    }

}
