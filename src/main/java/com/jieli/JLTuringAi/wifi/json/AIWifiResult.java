/*
 * Result envelope for the Wi-Fi NLU path, adding token, nlp list, end, action and custom fields to
 * TuringAsrResult. The type parameter F is the domain payload; for example, StoryImpl reads it as
 * AIWifiResult<StoryFunc>.
 */
package com.jieli.JLTuringAi.wifi.json;

import com.jieli.JLTuringAi.bean.TuringAsrResult;

import java.util.Arrays;
import java.util.List;

/**
 * The inherited code, tts, asr and domain fields are set directly by the full constructor.
 */
public class AIWifiResult<F> extends TuringAsrResult<F> {
    public String token;
    public List<String> nlp;
    public String end;
    public int action;
    public String custom;


    /**
     * The no-argument constructor leaves every field at its default: null references and action 0.
     */
    public AIWifiResult() {
    }

    /**
     * is has no field and is ignored; operate lands in action while url lands in custom.
     */
    public AIWifiResult(int code, String token, List<String> nlp, String end, String tts, String asr, F domain, int operate, int is, String url) {
        this.code = code;
        this.tts = tts;
        this.asr = asr;
        this.domain = domain;
        this.token = token;
        this.nlp = nlp;
        this.end = end;
        this.action = operate;
        this.custom = url;
    }

    public int getAction() {
        return action;
    }

    public String getCustom() {
        return custom;
    }

    public String getEnd() {
        return end;
    }

    public List<String> getNlp() {
        return nlp;
    }

    public String getToken() {
        return token;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCustom(String url) {
        this.custom = url;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setNlp(List<String> nlp) {
        this.nlp = nlp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The super class's text comes first, then this class's fields.
        return super.toString() + "\tAIWifiResult{" +
                ", token='" + token + '\'' +
                ", nlp=" + Arrays.toString(nlp == null ? new String[]{} : nlp.toArray()) +
                ", end='" + end + '\'' +
                ", action=" + action +
                ", custom='" + custom + '\'' +
                '}';
    }
}
