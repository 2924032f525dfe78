/*
 * Holds five strings, voice, code, target, zh and source, in public fields with a getter and
 * setter each. It defines no constructor, equals or toString, so two instances compare by identity
 * and print in the default Object form.
 */
package com.quavidex.cvoice2.functionmain.bean;

public class TranslationLang {

    public String voice;
    public String code;
    public String target;
    public String zh;
    public String source;

    public String getCode() {
        return code;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getVoice() {
        return voice;
    }

    public String getZh() {
        return zh;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
