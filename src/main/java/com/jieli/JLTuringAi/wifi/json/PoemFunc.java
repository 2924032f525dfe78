/*
 * Poem reply payload with just a title and an author, built empty and filled by setters or given
 * both at once; either field may stay null.
 */
package com.jieli.JLTuringAi.wifi.json;

/**
 * Poem payload; the poem text itself comes as the reply's TTS text.
 */
public class PoemFunc {
    public String title;
    public String author;

    public PoemFunc() {
    }

    public PoemFunc(String title, String author) {
        this.title = title;
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
