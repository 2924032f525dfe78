/*
 * Serializable request holder for the one text sent for semantic understanding. It can be built
 * empty and filled through the setter, and toString prints the text in full.
 */
package com.jieli.ai.deepbrain.internal.json.meta.request;

import java.io.Serializable;

/**
 * 语义匹配文本
 *
 */
public class NlpData implements Serializable {

	/**
	 * Changing this id breaks deserialization of previously serialized instances.
	 */
	public static final long serialVersionUID = 3871220596348129073L;

	/**
	 * 需要进行语义理解的文本
	 */
	public String inputText;

	public NlpData() {
	}

	public NlpData(String inputText) {
		super();
		this.inputText = inputText;
	}

	/**
	 * get 需要进行语义理解的文本
	 *
	 * @return inputText
	 */
	public String getInputText() {
		return inputText;
	}

	/**
	 * set 需要进行语义理解的文本
	 */
	public void setInputText(String inputText) {
		this.inputText = inputText;
	}

	@Override
	public String toString() {
		return "NlpData [inputText=" + inputText + "]";
	}
}
