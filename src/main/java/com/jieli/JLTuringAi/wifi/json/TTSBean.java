/*
 * Holder for a text-to-speech reply: id, token, an int code, an err string and a list of url
 * strings. It has only a no-argument constructor, so every value arrives through the setters or
 * the public fields.
 */
package com.jieli.JLTuringAi.wifi.json;

import java.util.List;

public class TTSBean {
    public String id;
    public String token;
    public int code;
    public String err;
    /**
     * The list stays null until it is set, so callers must check for null before they iterate.
     */
    public List<String> url;

    public TTSBean() {
    }

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
