/*
 * Fallback handler that turns an ApiResult into a reply whose instruction generateInstruction
 * chooses from the result code. onHandler copies the code and TTS into a SpeechAiResult and uses
 * instruction code 56 when generateInstruction returns null. generateInstruction is public and
 * static, so other callers get null directly for the suppressed code range and for phone results
 * with neither number nor name.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jieli.JLTuringAi.api.ApiCode;
import com.jieli.JLTuringAi.api.json.Alarm;
import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Phone;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jl_lib_set.JL_Log;

public class DefaultImpl implements INluHandler<DomainResult> {
    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        // A domain object that is not an ApiResult is logged, and the method returns without
        // calling the listener.
        if (!(domainResult.getObject() instanceof ApiResult)) {
            JL_Log.w("DefaultImpl", "DefaultImpl handleDomainResult DomainResult.getObject is not SdkResult object.");
            return;
        }
        ApiResult apiResult = (ApiResult) domainResult.getObject();
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        speechAiResult.setType(1);
        // Must run before getTts is read below, because generateInstruction overwrites the TTS
        // text for photo requests.
        Instruction instruction = generateInstruction(apiResult);
        if (instruction == null) {
            instruction = new Instruction(56);
        }
        speechAiResult.setInstruction(instruction);
        speechAiResult.setMessage(apiResult.getTts());
        speechAiResult.setObject(apiResult);
        listener.onResult(speechAiResult);
    }

    /**
     * Walks the if-else chain in order, and the first matching branch wins, so the chat check
     * comes before every domain check.
     */
    @Nullable
    public static Instruction generateInstruction(ApiResult apiResult) {
        Instruction instruction = new Instruction();
        int code = apiResult.getCode();
        //该区间的code不生成指令
        if (code > 40000 && code < 50000) {
            return null;
        } else if (apiResult.isChat()) {
            instruction.setCode(56);
        } else if (ApiCode.SLEEP.is(code)) {   //休眠
            instruction.setCode(57);
        } else if (ApiCode.SETTING.is(code)) { //设置
            JL_Log.d("sen", "-------setting------");
            // Only operate states 1021, 1022, 1010 and 1011 set a code. Any other setting state
            // returns an instruction that keeps the default code of a new Instruction.
            if (apiResult.getOperateState() == 1021) {
                instruction.setCode(70);

            } else if (apiResult.getOperateState() == 1022) {
                instruction.setCode(71);
            } else if (apiResult.getOperateState() == 1010) {
                instruction.setCode(19);
            } else if (apiResult.getOperateState() == 1011) {
                instruction.setCode(20);
            }

        } else if (ApiCode.WEATHER.is(code)) {  //天气预报
            instruction.setCode(58);
        } else if (ApiCode.ALARM.is(code)) { //闹钟
            // The parsed Alarm domain object is attached as the instruction's object.
            Alarm alarm = (Alarm) apiResult.getDomain();
            instruction.setCode(54);
            instruction.setObject(alarm);
        } else if (ApiCode.ROBOT_MOTION.is(code)) {
            instruction.setCode(-1);
        } else if (ApiCode.DANCE.is(code)) {
            instruction.setCode(69);
            instruction.setObject(apiResult.getDomain());
        } else if (ApiCode.BATTERY.is(code)) {
            instruction.setCode(72);
        } else if (ApiCode.TAKE_PHOTO.is(code)) {
            // Changes the passed ApiResult, so a caller that reads its TTS afterwards, as
            // onHandler does, gets this fixed text instead of the service's.
            apiResult.setTts("好的，主人你好摆好姿势噢");
            instruction.setCode(67);
        } else if (ApiCode.ALL_WHY.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.STORY.is(code)) {
            instruction.setCode(45);
        } else if (ApiCode.WIKI.is(code)) {
            instruction.setCode(65);
        } else if (ApiCode.POEM.is(code)) {
            instruction.setCode(61);
        } else if (ApiCode.TRANSLATION.is(code)) {
            instruction.setCode(68);
        } else if (ApiCode.CALCULATOR.is(code)) {
            instruction.setCode(60);
        } else if (ApiCode.ENGLISH_CONVERSATION.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.WEATHER.is(code)) {
            instruction.setCode(58);
        } else if (ApiCode.CALENDAR.is(code)) {
            instruction.setCode(59);
        } else if (ApiCode.GUESS_SOUND.is(code)) {
            instruction.setCode(-1);
        } else if (ApiCode.FAQ.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.TIP.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.JOKE.is(code)) {
            instruction.setCode(43);
        } else if (ApiCode.DOGGEREL.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.BRAIN_TEASERS.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.TONGUE_TEISTER.is(code)) {
            instruction.setCode(56);
        } else if (ApiCode.PHONE.is(code)) {
            instruction.setCode(66);
            // The number wins over the name. When both are empty the method returns null, and
            // onHandler then falls back to code 56.
            Phone phone = (Phone) apiResult.getDomain();
            if (!TextUtils.isEmpty(phone.getNumber())) {
                instruction.setObject(phone.getNumber());
            } else if (!TextUtils.isEmpty(phone.getName())) {
                instruction.setObject(phone.getName());
            } else {
                return null;
            }
        } else {
            //图灵默认
            instruction.setCode(56);
        }
        return instruction;
    }
}
