/*
 * Converts the link resources of a music command into a playlist of JL_Music tracks and hands it
 * to the listener with instruction 31. Each resource's attributes supply title, artist and album,
 * with the resource name as a title fallback. A null or empty resource list yields a failure
 * result with code 100.
 */
package com.jieli.ai.deepbrain.internal.impl;

import android.text.TextUtils;

import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.ai.deepbrain.internal.json.meta.response.LinkResource;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 	播放音乐
 */
public class BaseMusicUrlImpl implements INluHandler<DomainResult> {

	@Override
	public void onHandler(DomainResult domainResult, final HandlerResultListener listener) {
		CommandData nlu = (CommandData) domainResult.getObject();
		List<LinkResource> linkList = nlu.getLinkResources();
		if (linkList == null) {
			SpeechAiResult result = new SpeechAiResult();
			result.setResult(0);
			result.setCode(100);//no data
			result.setMessage("未找到音乐资源");
			result.setType(5);
			listener.onResult(result);
			return;
		}

		// Track ids run 0, 1, 2 in resource order, so they are unique only within this list.
		List<JL_Music> list = new ArrayList<JL_Music>();
		int perfix = 0;
		for (LinkResource linkResource : linkList) {
			JL_Music music = new JL_Music();

			//to resolve JL_Music info
			List<CommonAttribute> attrList = linkResource.getResAttrs();
			if (attrList != null) {
				for (CommonAttribute attr : attrList) {
					// Names are lower-cased first, so "Song" and "SONG" match too; when several
					// attributes map to the same field, the last one wins.
					String attrName = attr.getAttrName().toLowerCase();
					if (attrName.equals("song") || attrName.equals("title")) {
						music.setTitle(attr.getAttrValue());
					}
					if (attrName.equals("artist") || attrName.equals("singer")) {
						music.setArtist(attr.getAttrValue());
					}
					if (attrName.equals("ablum")) {
						music.setAlbum(attr.getAttrValue());
					}
				}
			}
			music.setUrl(linkResource.getAccessURL());
			music.setId(perfix++);
			// The title falls back to the resource name, then to "未知歌曲名", so every track has a
			// non-empty title for the spoken prompt below.
			if (TextUtils.isEmpty(music.getTitle())) {
				if (TextUtils.isEmpty(linkResource.getResName()))
					music.setTitle("未知歌曲名");
				else
					music.setTitle(linkResource.getResName());
			}

			list.add(music);
		}

		SpeechAiResult result = new SpeechAiResult();
		// linkList was non-null but empty here, and it gets the same failure reply as a null list.
		if (list.isEmpty()) {
			result.setResult(0);
			result.setCode(100);
			result.setMessage("未找到音乐资源");
			result.setType(5);
		} else {
			result.setResult(1);
			if (!TextUtils.isEmpty(nlu.getTtsText())) {
				result.setMessage(nlu.getTtsText());
			}else{
				// Without spoken text the prompt names the first track, as "准备播放" followed by its
				// title.
				result.setMessage(new StringBuilder("准备播放").append(list.get(0).getTitle()).toString());
			}
			result.setType(5);
			result.setObject(list);
			Instruction oder = new Instruction();
			oder.setCode(31);
			result.setInstruction(oder);
		}
		
		listener.onResult(result);
	}
}
