/*
 * Extracts the contact to call from a phone command. It returns instruction 66 with the cleaned
 * name, or 56 when the contact value is empty, after stripping spoken calling phrases from the
 * text.
 */
package com.jieli.ai.deepbrain.internal.impl;

import android.text.TextUtils;

import com.jieli.ai.deepbrain.SpeechAiManager;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.List;

/**
 * Phone Communication
 */
public class PhoneCallHandler implements INluHandler<DomainResult> {

	public static final String ARG1 = "联系人";

	@Override
	public void onHandler(DomainResult domainResult, final HandlerResultListener listener) {
		String contactText = null;
		CommandData nlu = (CommandData) domainResult.getObject();
		List<CommonAttribute> attrList = nlu.getCommandAttrs();
		if (attrList == null) {
			SpeechAiResult result = new SpeechAiResult();
			result.setResult(1);
			result.setType(5);
			result.setMessage(new StringBuilder(SpeechAiManager.getRobotName()).append("还不明白你要怎么操作").toString());
			listener.onResult(result);
			return;
		}
		// If no contact attribute arrives, the instruction goes out with no code set by this
		// method.
		Instruction instruction = new Instruction();
		for (CommonAttribute commonAttribute : attrList) {
			if (commonAttribute.getAttrName().equals(ARG1)) {
				contactText = commonAttribute.getAttrValue();
				if (TextUtils.isEmpty(contactText)) {
					instruction.setCode(56);
				} else {
					// The longer phrase "拨打电话给" is removed before "打电话给", which it contains; in
					// the opposite order a leading "拨" would be left behind. Each replace removes
					// every occurrence anywhere in the text, including every "吧".
					String contact = contactText.replace("拨打电话给", "");
					contact = contact.replace("打电话给", "");
					contact = contact.replace("吧", "");
					contact = contact.replace("打给", "");
					contact = contact.replace("拨给", "");
					// the leading "给" is checked on the original value
					if (contactText.startsWith("给") && contactText.length() > 2)
						contact = contact.replace("给", "");
					// For example "给妈妈" (three characters) loses its "给" above and becomes "妈妈",
					// while a two-character value starting with "给" keeps it.
					instruction.setCode(66);
					// A trailing "。" triggers removal of every "。" in the name.
					if(contact.endsWith("。"))	contact = contact.replace("。","");
					instruction.setObject(contact);
				}
			}
		}
		SpeechAiResult result = new SpeechAiResult();
		result.setResult(1);
		result.setType(5);
		result.setCode(2334);
		String ttsText = nlu.getTtsText();
		result.setMessage(TextUtils.isEmpty(ttsText) ? "好的" : ttsText);
		result.setInstruction(instruction);
		listener.onResult(result);
	}

}
