/*
 * Turns a story-domain NLU result into a SpeechAiResult and passes it on. It first picks the
 * spoken text, then branches on the story's operate code: the search codes go to a helper together
 * with the listener, and the other codes attach an Instruction and report straight to the
 * listener.
 */
package com.jieli.JLTuringAi.wifi.impl;

import android.text.TextUtils;

import com.jieli.JLTuringAi.utils.Apputil;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.StoryFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class StoryImpl implements INluHandler<DomainResult> {
    public String tag = StoryImpl.class.getSimpleName();

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {
        // The payload must be an AIWifiResult whose domain is a StoryFunc, or the cast throws. A
        // null domain throws later, at getTitle or getOperate.
        final AIWifiResult<StoryFunc> storyResult = (AIWifiResult<StoryFunc>) domainResult.getObject();
        StoryFunc storyFunc = storyResult.getDomain();

        String ttsText = null;
        // A non-empty tts from the server is used as is. Null or empty tts falls back to a fixed
        // prefix plus the title, so a null title gives the prefix followed by "null".
        if (TextUtils.isEmpty(storyResult.getTts())) {
            ttsText = new StringBuilder("准备播放故事").append(storyFunc.getTitle()).toString();
        } else {
            ttsText = storyResult.getTts();
        }
        final SpeechAiResult result = new SpeechAiResult(1, 1, storyResult.getCode(), ttsText);

        int operate = storyFunc.getOperate();
        switch (operate) {
            case 1000:
            case 1100:
            case 1101:
                // The listener is not called here; reporting is left to the helper that receives
                // it.
                Apputil.searchMusicOrStory(Apputil.coverToJlMusic(storyFunc), storyResult.getAsr(), result, listener);
                break;
            case 1200:
            case 2002:
                result.setInstruction(new Instruction(4));
                listener.onResult(result);
                break;
            case 1300:
                result.setInstruction(new Instruction(0));
                listener.onResult(result);
                break;
            case 2005:
                result.setInstruction(new Instruction(5));
                listener.onResult(result);
                break;
            case 2006:
                result.setInstruction(new Instruction(6));
                listener.onResult(result);
                break;
            default:
                // Unknown codes still reach the listener, with a message and no instruction.
                result.setMessage("未知指令");
                listener.onResult(result);
                break;
        }
    }

}
