/*
 * Holds two ValueBean lists read from the JSON keys "effect" and "scene". The getters return the
 * stored list itself, so a caller's changes to it show up here.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LedSettingsBean {

    @SerializedName("effect")
    public List<ValueBean> effects;

    @SerializedName("scene")
    public List<ValueBean> scenes;

    public List<ValueBean> getEffects() {
        return effects;
    }

    public List<ValueBean> getScenes() {
        return scenes;
    }

    public void setEffects(List<ValueBean> effects) {
        this.effects = effects;
    }

    public void setScenes(List<ValueBean> scenes) {
        this.scenes = scenes;
    }


    @Override
    public String toString() {
        // Output uses the annotated keys "effect" and "scene".
        return new GsonBuilder().create().toJson(this);
    }
}
