/*
 * Plain bean for a poem's name, author and year, all strings; each getter returns what its setter
 * stored, or null before that. The year is kept as text, not as a number.
 */
package com.jieli.JLTuringAi.api.json;

/**
 * Poem payload; the poem text itself comes as the reply's TTS text.
 */
public class Poem {
    public String name;
    public String author;
    public String year;

    public String getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
