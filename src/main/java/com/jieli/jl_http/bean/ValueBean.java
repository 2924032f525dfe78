/*
 * Pairs an integer value with a TitleBean holding English and Chinese labels from the keys "en"
 * and "zh". The option lists in KeySettingsBean, LedSettingsBean and ProductMessage are lists of
 * these.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

/**
 * 标题/值
 */
public class ValueBean {

    /**
     * Stays 0 when the key is absent, which cannot be told apart from an explicit 0.
     */
    public int value;
    public TitleBean title;

    public TitleBean getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static class TitleBean {
        public String en;
        public String zh;

        public String getEn() {
            return en;
        }

        public String getZh() {
            return zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        @Override
        public String toString() {
            return new GsonBuilder().create().toJson(this);
        }
    }

    @Override
    public String toString() {
        // Writes the nested title as an object inside this one, with the fields value and title as
        // keys.
        return new GsonBuilder().create().toJson(this);
    }
}
