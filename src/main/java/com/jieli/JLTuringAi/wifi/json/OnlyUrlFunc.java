/*
 * Reply payload holding one sound address, filled either through the setter or through the
 * one-argument constructor.
 */
package com.jieli.JLTuringAi.wifi.json;

/**
 * Payload that carries nothing but the address of a sound to play.
 */
public class OnlyUrlFunc {
    public String url;

    public OnlyUrlFunc() {
    }

    public OnlyUrlFunc(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
