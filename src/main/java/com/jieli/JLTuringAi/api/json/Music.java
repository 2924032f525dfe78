/*
 * Holds one music track, with every field public, unchecked and paired with a plain getter and
 * setter. It has a numeric id and duration, song and singer names, the original song and singer, a
 * name, a url and a text field. The two int fields read 0 and the strings null when never set.
 */
package com.jieli.JLTuringAi.api.json;

import com.google.gson.annotations.SerializedName;

public class Music {

    public int duration;
    public String singer;
    public String originalSinger;
    public String originalSong;
    public String name;
    /**
     * Gson maps this field to the JSON key text_spare; only the JSON name changes, not the Java
     * one.
     */
    @SerializedName("text_spare")
    public String text;
    public String url;
    public String song;
    public int id;

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalSinger() {
        return originalSinger;
    }

    public String getOriginalSong() {
        return originalSong;
    }

    public String getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalSinger(String originalSinger) {
        this.originalSinger = originalSinger;
    }

    public void setOriginalSong(String originalSong) {
        this.originalSong = originalSong;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Labels the text field text_spare, matching its JSON key rather than its Java name. It
        // prints id first even though id is declared last.
        return "Music{" +
                "id=" + id +
                ", song='" + song + '\'' +
                ", duration=" + duration +
                ", singer='" + singer + '\'' +
                ", originalSinger='" + originalSinger + '\'' +
                ", originalSong='" + originalSong + '\'' +
                ", name='" + name + '\'' +
                ", text_spare='" + text + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
