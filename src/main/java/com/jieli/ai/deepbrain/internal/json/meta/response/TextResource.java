package com.jieli.ai.deepbrain.internal.json.meta.response;

import java.io.Serializable;

/**
 * 
 * tts和音频信息 <br>
 *
 */
public class TextResource implements Serializable{

    /**
     * Fixed stream identifier for Java serialization; keep it unchanged.
     */
    public static final long serialVersionUID = 2101576441614105967L;

    public String ttsText;
    
    /**
     * Audio bytes are held by reference, and no copy is made on set or get.
     */
    public byte[] ttsAudio;
	public TextResource() {
	}
	public TextResource(String ttsText, byte[] ttsAudio) {
		super();
		this.ttsText = ttsText;
		this.ttsAudio = ttsAudio;
	}
	/**
     * @return the ttsAudio
     */
    public byte[] getTtsAudio() {
        return ttsAudio;
    }
	/**
     * @return the ttsText
     */
    public String getTtsText() {
        return ttsText;
    }
	/**
     * @param ttsAudio
     *            the ttsAudio to set
     */
    public void setTtsAudio(byte[] ttsAudio) {
        this.ttsAudio = ttsAudio;
    }
	/**
     * @param ttsText
     *            the ttsText to set
     */
    public void setTtsText(String ttsText) {
        this.ttsText = ttsText;
    }
}
