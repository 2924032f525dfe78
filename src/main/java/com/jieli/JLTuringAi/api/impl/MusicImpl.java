/*
 * Maps a music result to either a play request or a playback control instruction, depending on the
 * operate state. Play states hand off to Apputil.searchMusicOrStory along with the listener.
 * Control states set a fixed message and instruction code and then reach the single onResult call
 * at the end.
 */
package com.jieli.JLTuringAi.api.impl;

import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Music;
import com.jieli.JLTuringAi.utils.Apputil;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

public class MusicImpl implements INluHandler<DomainResult> {
    public String tag = MusicImpl.class.getSimpleName();

    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        ApiResult apiResult = (ApiResult) result.getObject();
        Music music = (Music) apiResult.getDomain();
        // The service's result code goes into the three-argument constructor; the message and
        // instruction are filled in per branch below.
        SpeechAiResult speechAiResult = new SpeechAiResult(1, 1, apiResult.getCode());
        switch (apiResult.getOperateState()) {
            case 1000:
            case 1100:
            case 1101:
                // A play request without a URL is answered at once with the service's exception
                // text and code 56, and the search is skipped.
                if (TextUtils.isEmpty(music.getUrl())) {
                    speechAiResult.setMessage(apiResult.getException());
                    speechAiResult.setInstruction(new Instruction(56));
                    listener.onResult(speechAiResult);
                    return;
                }
                // When the TTS is empty it is replaced by a fixed prefix followed by the song
                // name.
                speechAiResult.setMessage(TextUtils.isEmpty(apiResult.getTts())
                        ? LogStringUtils.newBuilderFrom("准备播放音乐").append(music.getName()).toString()
                        : apiResult.getTts());
                // searchMusicOrStory receives the listener and the method returns right after, so
                // this path never reaches the onResult call at the end.
                Apputil.searchMusicOrStory(Apputil.coverToJlMusic(music), apiResult.getAsr(), speechAiResult, listener);
                return;
            case 1200:
            case 2002:
                speechAiResult.setMessage("暂停");
                speechAiResult.setInstruction(new Instruction(4));
                break;
            case 1300:
                speechAiResult.setMessage("播放");
                speechAiResult.setInstruction(new Instruction(0));
                break;
            case 2005:
                speechAiResult.setMessage("播放上一曲");
                speechAiResult.setInstruction(new Instruction(5));
                break;
            case 2006:
                speechAiResult.setMessage("播放下一曲");
                speechAiResult.setInstruction(new Instruction(6));
                break;
            case 3003:
                speechAiResult.setMessage("列表循环");
                //列表循环
                speechAiResult.setInstruction(new Instruction(85));
                break;
            case 3002:
                speechAiResult.setMessage("单曲循环");
                //单曲循环
                speechAiResult.setInstruction(new Instruction(86));
                break;
            case 3001:
                speechAiResult.setMessage("随机播放");
                //随机播放
                speechAiResult.setInstruction(new Instruction(89));
                break;
            // An unrecognised state still reaches the listener with a message, but no instruction
            // is set.
            default:
                speechAiResult.setMessage("未知指令");
                break;
        }
        listener.onResult(speechAiResult);
    }
}
