/*
 * Turns an app-control command into an instruction carrying the app name: code 73 for opening and
 * 82 for any other action. A missing attribute list produces a plain reply without an instruction.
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
 * App Communication
 */
public class AppHandler implements INluHandler<DomainResult> {

	public static final String ARG1 = "应用名称";

	@Override
	public void onHandler(DomainResult domainResult,final HandlerResultListener listener) {
		String action = null, appName = null;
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
		// Code 73 is the default, so a command that names an app but gives no action is treated
		// like "打开".
		Instruction instruction = new Instruction();
		instruction.setCode(73);
		for (CommonAttribute commonAttribute : attrList) {
			if (commonAttribute.getAttrName().equals("控制动作")) {
				action = commonAttribute.getAttrValue();
				// If several action attributes arrive, the last one decides the code.
				if (action.equals("打开")) {
					instruction.setCode(73);
				} else {
					instruction.setCode(82);
				}
			}
			if (commonAttribute.getAttrName().equals(ARG1)) {
				appName = commonAttribute.getAttrValue();
				if(appName.endsWith("。")){
					// replace removes every "。" in the name, not just the trailing one that
					// triggered it; for example "相机。" becomes "相机".
					appName = appName.replace("。","");
				}
				instruction.setObject(appName);
			}
		}
		SpeechAiResult result = new SpeechAiResult();
		result.setResult(1);
		result.setType(5);
		result.setCode(2334);
		String ttsText = nlu.getTtsText();
		// The service's spoken text is preferred; "好的" is used only when it is null or empty.
		result.setMessage(TextUtils.isEmpty(ttsText) ? "好的" : ttsText);
		result.setInstruction(instruction);
		listener.onResult(result);
	}

}
