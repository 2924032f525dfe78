/*
 * Plain data holder pairing an int code and a token with a list of url strings. Public fields and
 * accessors reach the same state, and unset fields stay null or 0.
 */
package com.quavidex.tulingvoice.model;

import java.util.List;

public class TextToTTs {
    public List<String> url;
    public int code;

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String token;
}
