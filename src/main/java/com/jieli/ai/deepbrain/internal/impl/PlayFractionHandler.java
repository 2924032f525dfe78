/*
 * Replies to a seek-style command with the service's spoken text, or "好的", and an instruction
 * whose code is -1. A null attribute list instead gets a plain reply with no instruction.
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
 *  暂未用到播放进度
 */
@Deprecated
public class PlayFractionHandler implements INluHandler<DomainResult> {

	public static final String ARG1 = "快进后退";
	public static final String ARG2 = "播放进度";

	@Override
	public void onHandler(DomainResult domainResult, final HandlerResultListener listener) {
		CommandData nlu = (CommandData) domainResult.getObject();
		List<CommonAttribute> attrList = nlu.getCommandAttrs();
		if (attrList == null) {
			SpeechAiResult result = new SpeechAiResult();
			result.setResult(1);
			result.setType(5);
			result.setMessage("我还不明白你要怎么操作");
			listener.onResult(result);
			return;
		}

		Instruction instruction = new Instruction();
		for (CommonAttribute commonAttribute : attrList) {
			if (commonAttribute.getAttrName().equals(ARG1)) {
				commonAttribute.getAttrValue();
			}
		}
		// The code is set after the loop, so it is -1 whatever attributes arrived.
		instruction.setCode(-1);
		SpeechAiResult result = new SpeechAiResult();
		result.setResult(1);
		result.setType(5);
		String ttsText = nlu.getTtsText();
		// Only a null or empty service text falls back to "好的".
		result.setMessage(TextUtils.isEmpty(ttsText) ? "好的" : ttsText);
		result.setInstruction(instruction);
		listener.onResult(result);
	}

}
