/*
 * Mutable holder for speech settings: a token plus integer options such as speed, pitch, tone and
 * volume, with getters, setters and a copy method. Only setToken has a side effect, which is to
 * also persist the token to preferences.
 */
package com.jieli.JLTuringAi;

import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jlAI.util.CommonUtil;

public class Parameters {
    /**
     * Starts as an empty string, and copy shares the same immutable String.
     */
    public String token = "";
    public int asr;
    public int tts;
    public int encode;
    public int type;
    public int speed;
    public int pitch;
    public int tone;
    /**
     * The only field with a non-zero default; all other ints start at 0.
     */
    public int volume = 9;
    public int tts_lan;

    /**
     * Copies field by field and assigns token directly, so making a copy never writes to
     * preferences the way setToken does.
     */
    public Parameters copy(){
        Parameters parameters = new Parameters();
        parameters.token = token;
        parameters.asr = asr;
        parameters.tts = tts;
        parameters.encode = encode;
        parameters.type = type;
        parameters.speed = speed;
        parameters.pitch = pitch;
        parameters.tone = tone;
        parameters.volume = volume;
        parameters.tts_lan = tts_lan;
        return parameters;
    }

    public int getAsr() {
        return asr;
    }

    public int getEncode() {
        return encode;
    }

    public int getPitch() {
        return pitch;
    }

    public int getSpeed() {
        return speed;
    }

    public String getToken() {
        return token;
    }

    public int getTone() {
        return tone;
    }

    public int getTts() {
        return tts;
    }

    public int getTts_lan() {
        return tts_lan;
    }

    public int getType() {
        return type;
    }

    public int getVolume() {
        return volume;
    }

    public void setAsr(int asr) {
        this.asr = asr;
    }

    public void setEncode(int encode) {
        this.encode = encode;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setToken(String token) {
        this.token = token;
        // Stores the value under KEY_TOKEN_ASR using the context from CommonUtil, so that context
        // must already be available when this runs.
        PreferencesHelper.putStringValue(CommonUtil.getContext(), Constans.KEY_TOKEN_ASR,token);
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public void setTts(int tts) {
        this.tts = tts;
    }

    public void setTts_lan(int tts_lan) {
        this.tts_lan = tts_lan;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "Parameters{" +
                ", token='" + token + '\'' +
                ", asr='" + asr + '\'' +
                ", tts='" + tts + '\'' +
                ", encode='" + encode + '\'' +
                ", type='" + type + '\'' +
                ", speed='" + speed + '\'' +
                ", pitch='" + pitch + '\'' +
                ", tone='" + tone + '\'' +
                '}';
    }
}
