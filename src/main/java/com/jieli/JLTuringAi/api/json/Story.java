/*
 * Holds one story record, with every field public and unchecked. It has an int id and duration,
 * story and author names, the original story and author, a name, a url and a text field. The int
 * fields read 0 and the strings null until set.
 */
package com.jieli.JLTuringAi.api.json;

import com.google.gson.annotations.SerializedName;

public class Story {

    public int id;
    public String story;
    public int duration;
    public String author;
    public String originalStory;
    public String originalAuthor;
    public String name;
    /**
     * Gson reads and writes this field under the JSON key text_spare, while Java code keeps the
     * name text.
     */
    @SerializedName("text_spare")
    public String text;
    public String url;

    public String getAuthor() {
        return author;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalAuthor() {
        return originalAuthor;
    }

    public String getOriginalStory() {
        return originalStory;
    }

    public String getStory() {
        return story;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setOriginalAuthor(String originalAuthor) {
        this.originalAuthor = originalAuthor;
    }

    public void setOriginalStory(String originalStory) {
        this.originalStory = originalStory;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Unlike Music, this labels the text field text rather than its JSON key text_spare. It
        // starts with id, then follows declaration order.
        return "Story{" +
                "id=" + id +
                ", story='" + story + '\'' +
                ", duration=" + duration +
                ", author='" + author + '\'' +
                ", originalStory='" + originalStory + '\'' +
                ", originalAuthor='" + originalAuthor + '\'' +
                ", name='" + name + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
