/*
 * Maps a story result to a play request or a playback control instruction according to the operate
 * state. The story is converted to a JL_Music before the switch. The spoken text is worked out
 * once and passed to the constructor, so every control reply carries it.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Story;
import com.jieli.JLTuringAi.utils.Apputil;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class StoryImpl implements INluHandler<DomainResult> {
    public String tag = StoryImpl.class.getSimpleName();
    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        ApiResult apiResult = (ApiResult) result.getObject();
        Story story= (Story) apiResult.getDomain();
        JL_Music music = Apputil.coverToJlMusic(story);
        // Falls back to a fixed prefix plus the story name when the service text is null or empty.
        // Control branches keep this message, and only the default branch replaces it.
        String tts=TextUtils.isEmpty(apiResult.getTts())?LogStringUtils.newBuilderFrom("准备播放故事").append(story.getName()).toString():apiResult.getTts();
        SpeechAiResult speechAiResult = new SpeechAiResult(1, 1, apiResult.getCode(), tts);
        switch (apiResult.getOperateState()) {
            case 1000:
            case 1100:
            case 1101:
                // The listener goes to searchMusicOrStory and the method returns, so this path
                // skips the final onResult call.
                Apputil.searchMusicOrStory(music, apiResult.getAsr(), speechAiResult, listener);
                return;
            case 1200:
            case 2002:
                speechAiResult.setInstruction(new Instruction(4));
                break;
            case 1300:
                speechAiResult.setInstruction(new Instruction(0));
                break;
            case 2005:
                speechAiResult.setInstruction(new Instruction(5));
                break;
            case 2006:
                speechAiResult.setInstruction(new Instruction(6));
                break;
            default:
                // An unknown state overwrites the prepared message and sets no instruction.
                speechAiResult.setMessage("未知指令");
                break;
        }
        listener.onResult(speechAiResult);
    }
}
