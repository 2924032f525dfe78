/*
 * Handles commands that no specific handler claims: audio hyperlinks become a playlist, and
 * everything else becomes a spoken text reply. For "hylink" data of link type "audio", link
 * resources turn into JL_Music tracks with instruction 31 and code 2334. A hyperlink that yields
 * no spoken hint gets instruction -1 and code 2333. Other data speaks the service's text, or the
 * joined text resources, or a fallback, always with instruction 56.
 */
package com.jieli.ai.deepbrain.internal.impl;

import android.text.TextUtils;

import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.ai.deepbrain.internal.json.meta.response.LinkResource;
import com.jieli.ai.deepbrain.internal.json.meta.response.TextResource;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Default Communication
 * 开放闲聊
 * 默认处理逻辑
 */
public class DefaultHandler implements INluHandler<DomainResult> {

	@Override
	public void onHandler(DomainResult domainResult,final HandlerResultListener listener) {
		CommandData nlu = (CommandData) domainResult.getObject();

		SpeechAiResult result = new SpeechAiResult();
		// Result 1 and type 5 are set up front and hold for every branch below.
		result.setResult(1);
		result.setType(5);

		JL_Log.d("DefaultHandler", new StringBuilder("handle by default handle--->")
				.append(nlu.toString()).toString());

		if ("hylink".equals(nlu.getDataType())) {
			String hint = "";
			if ("audio".equals(nlu.getLinkType())) {
				hint = nlu.getTtsText();
				List<JL_Music> list = new ArrayList<>();
				// Ids start at the current time in milliseconds and count up by one per track; if
				// the clock reads 1000, three tracks get 1000, 1001 and 1002.
				long perfix = new Date().getTime();
				if (nlu.getLinkResources() != null && nlu.getLinkResources().size() > 0) {
					for (LinkResource lr : nlu.getLinkResources()) {
						JL_Music music = new JL_Music();
						music.setTitle(lr.getResName());
						music.setUrl(lr.getAccessURL());
						music.setId(perfix++);
						if (lr.getResAttrs() != null) {
							// Of the attribute names matched here, only artist, album and a
							// digits-only duration are copied onto the track, and only when the
							// value is non-empty.
							for (CommonAttribute attr : lr.getResAttrs()) {
								if ("artist".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())) {
									music.setArtist(attr.getAttrValue());
								} else if ("language".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())) {
								} else if ("album".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())) {
									music.setAlbum(attr.getAttrValue());
								} else if ("publishDate".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())) {
								} else if ("format".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())) {
								} else if ("tags".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())) {
								} else if ("duration".equals(attr.getAttrName()) && !TextUtils.isEmpty(attr.getAttrValue())
										&& TextUtils.isDigitsOnly(attr.getAttrValue())) {
									// isDigitsOnly guards Integer.valueOf, though a digit string
									// beyond int range still throws NumberFormatException.
									music.setDuration(Integer.valueOf(attr.getAttrValue()));
								} else if ("bitRate".equals(attr.getAttrName()) && !TextUtils.isDigitsOnly(attr.getAttrValue())) {
								} else if ("streamSize".equals(attr.getAttrName())) {
									TextUtils.isDigitsOnly(attr.getAttrValue());
								}
							}
						}
						list.add(music);
					}
				} else {
					if (nlu.getTtsText() != null) {
						hint = nlu.getTtsText();
					}
				}

				// Instruction 31 and the list are attached only when at least one track was built;
				// an audio link with spoken text but no resources keeps that text as its message
				// and gets no instruction here.
				if (list.size() > 0) {
					if (TextUtils.isEmpty(hint))
						hint = new StringBuilder("为你找到:").append(list.get(0).getTitle()).toString();
					result.setInstruction(new Instruction(31));
					result.setObject(list);
					result.setCode(2334);
				}
			}
			// An empty hint reaches this point for non-audio links, and for audio links that have
			// neither tracks nor spoken text.
			if (TextUtils.isEmpty(hint)) {
				result.setInstruction(new Instruction(-1));
				result.setCode(2333);
				hint = "暂时还不能处理非音频类资源噢";
			}
			result.setMessage(hint);
		} else {
			String text = nlu.getTtsText();//tts
			if (TextUtils.isEmpty(text)) {
				// The text resources are joined in order only when no spoken text came back;
				// resources "A" and "B" give "AB".
				List<TextResource> rs = nlu.getTextResources();
				if (rs != null) {
					for (TextResource textResource : rs) {
						// text is empty or null here; a null start is taken as an empty string.
						text = new StringBuilder(text == null ? "" : text).append(textResource.getTtsText()).toString();//text
					}
				}
				if (TextUtils.isEmpty(text)) {
					text = "我还不能理解你的话噢";
				}
			}
			result.setMessage(text);
			// Instruction 56 goes with every non-hyperlink reply, whichever text source was used.
			result.setInstruction(new Instruction(56));
		}

		listener.onResult(result);
	}

}
