/*
 * Maps a playback-control word from the command attributes to an instruction code, and replies
 * with the service's text or a default. An unrecognized word leaves the instruction's code
 * untouched. A code of -1 at the end triggers a "cannot do this yet" reply with result code 2333.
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
 * 	播放控制
 */
public class PlayControlHandler implements INluHandler<DomainResult> {

	/**
	 * This is the attribute name whose value is matched against the VALUE1_ constants below.
	 */
	public static final String ARG1 = "播放控制";

	public static final String VALUE1_1 = "关闭";
	public static final String VALUE1_2 = "继续";
	public static final String VALUE1_3 = "停止";
	public static final String VALUE1_4 = "暂停";
	public static final String VALUE1_5 = "快退";
	public static final String VALUE1_6 = "快进";

	/**
	 * 循环播放 and 列表循环 both map to code 85 below.
	 */
	public static final String VALUE1_7 = "循环播放";
	public static final String VALUE1_8 = "顺序播放";

	public static final String VALUE1_9 = "列表循环";
	public static final String VALUE1_10 = "单曲循环";

	/**
	 * 换一首 and 下一首 both map to code 6, and 上一首 maps to 5.
	 */
	public static final String VALUE1_11 = "换一首";
	public static final String VALUE1_12 = "下一首";
	public static final String VALUE1_13= "上一首";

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
		// Matching is exact on the full value; if several control attributes arrive, the last
		// recognized one sets the code.
		for (CommonAttribute commonAttribute : attrList) {
			if (commonAttribute.getAttrName().equals(ARG1)) {
				String value = commonAttribute.getAttrValue();
				if (value.equals(VALUE1_1)) {
					instruction.setCode(10);
				} else if (value.equals(VALUE1_2)) {
					instruction.setCode(0);
				} else if (value.equals(VALUE1_3)) {
					instruction.setCode(8);
				} else if (value.equals(VALUE1_4)) {
					instruction.setCode(4);
				} else if (value.equals(VALUE1_5)) {
					instruction.setCode(84);
				} else if (value.equals(VALUE1_6)) {
					instruction.setCode(83);
				} else if (value.equals(VALUE1_7)) {
					instruction.setCode(85);
				} else if (value.equals(VALUE1_8)) {
					instruction.setCode(87);
				} else if (value.equals(VALUE1_9)) {
					instruction.setCode(85);
				} else if (value.equals(VALUE1_10)) {
					instruction.setCode(86);
				} else if (value.equals(VALUE1_11)) {
					instruction.setCode(6);
				} else if (value.equals(VALUE1_12)) {
					instruction.setCode(6);
				} else if (value.equals(VALUE1_13)) {
					instruction.setCode(5);
				}
			}
		}
		SpeechAiResult result = new SpeechAiResult();
		result.setResult(1);
		result.setType(5);
		String ttsText = nlu.getTtsText();
		// Whether an unmatched word reaches this branch depends on the code Instruction starts
		// with, which this method leaves unset.
		if (-1 == instruction.getCode()) {
			result.setCode(2333);
			ttsText = "我还不会这项操作噢";
		}
		// Order matters: the -1 branch fills ttsText first, so this check never overrides code
		// 2333. When the code is not -1 and the service text is non-empty, no result code is set
		// at all.
		if (TextUtils.isEmpty(ttsText)) {
			result.setCode(2334);
			ttsText = "好的";
		}
		result.setMessage(ttsText);
		result.setInstruction(instruction);
		listener.onResult(result);
	}

}
