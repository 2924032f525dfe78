/*
 * Gson fills this object from a speech-recognition JSON reply. It holds numeric code and emotion,
 * the asr text, a chat flag, a tts string and a domain payload whose type the caller chooses. The
 * accessors are plain getters and setters with no checks.
 */
package com.jieli.JLTuringAi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 图灵语音识别结果
 */
public class TuringAsrResult<T> {
    public int code;
    public int emotion;
    public String asr;
    /**
     * Gson reads this field from the JSON key func. Its Java type comes from the generic type the
     * caller deserialises with.
     */
    @SerializedName("func")
    public T domain;
    public boolean chat;
    public String tts;

    public String getAsr() {
        return asr;
    }

    public int getCode() {
        return code;
    }

    public T getDomain() {
        return domain;
    }

    public int getEmotion() {
        return emotion;
    }

    public String getTts() {
        return tts;
    }

    public boolean isChat() {
        return chat;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDomain(T domain) {
        this.domain = domain;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    @Override
    public String toString() {
        // The chat flag is not part of this text.
        StringBuilder sb = new StringBuilder("TuringAsrResult{code=");
        sb.append(code);
        sb.append(", emotion=");
        sb.append(emotion);
        sb.append(", asr='");
        sb.append(asr).append('\'').append(", domain='");
        return sb.append(domain).append('\'').append(", tts='").append(tts).append('\'').append('}').toString();
    }
}
