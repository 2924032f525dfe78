/*
 * Holds a dance entry's song, singer and text as unchecked strings, with a getter, a setter and a
 * toString covering all three.
 */
package com.jieli.JLTuringAi.api.json;

import com.google.gson.annotations.SerializedName;

public class Dance {

    /**
     * With Gson this field is read from and written to the JSON key text_spare, while Java code
     * still uses text and getText.
     */
    @SerializedName("text_spare")
    public String text;
    public String song;
    public String signer;

    public String getSigner() {
        return signer;
    }

    public String getSong() {
        return song;
    }

    public String getText() {
        return text;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Dance{" +
                "song='" + song + '\'' +
                ", signer='" + signer + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
