/*
 * Turns a parsed favourite-control command into a reply for the listener. The CommandData attached
 * to the DomainResult is read, and its attribute named ARG1 picks instruction code 78 for VALUE1_1
 * or 79 for VALUE1_2. The reply carries that instruction plus the command's TTS text, while a
 * command with no attribute list gets a fixed reply with no instruction.
 */
package com.jieli.ai.deepbrain.internal.impl;

import android.text.TextUtils;

import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.List;

/**
 * desc:收藏相关
 */
public class StarMusicHandler implements INluHandler<DomainResult> {

    public static final String ARG1 = "收藏控制";

    public static final String VALUE1_1 = "收藏";
    public static final String VALUE1_2 = "取消收藏";

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {

        // The cast throws ClassCastException unless the domain result's object is a CommandData.
        CommandData data = (CommandData)domainResult.getObject();
        List<CommonAttribute> commandAttrs = data.getCommandAttrs();
        if(null == commandAttrs) {
            SpeechAiResult response = new SpeechAiResult();
            response.setResult(1);
            response.setType(5);
            response.setMessage("我还不明白你要怎么操作");
            listener.onResult(response);
            return;
        }

        Instruction instruction = new Instruction();

        // Every attribute is scanned without breaking, so when several ARG1 entries match, the
        // last one decides the code; attribute names and values must be non-null or equals throws.
        for (CommonAttribute bean : commandAttrs) {
            if (bean.getAttrName().equals(ARG1)) {
                String value1 = bean.getAttrValue();
                if (value1.equals(VALUE1_1)) {
                    instruction.setCode(78);

                } else if (value1.equals(VALUE1_2)) {
                    instruction.setCode(79);

                }

            }
        }

        SpeechAiResult response = new SpeechAiResult();
        response.setResult(1);
        response.setType(5);

        String text = data.getTtsText();
        response.setMessage(TextUtils.isEmpty(text) ? "好的" : text);
        response.setInstruction(instruction);
        listener.onResult(response);
    }
}
