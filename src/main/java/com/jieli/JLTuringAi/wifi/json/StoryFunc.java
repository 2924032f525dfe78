/*
 * Mutable story reply payload with public fields and bean accessors. Numbers that are never set
 * stay 0 and strings stay null. toString lists every field, which helps when logging a parsed
 * reply.
 */
package com.jieli.JLTuringAi.wifi.json;

/**
 * Story payload; operate is the playback operation, as for MusicFunc (1000/1100/1101 play,
 * 1200/2002 pause, 1300 resume, 2005 previous, 2006 next).
 */
public class StoryFunc {
    public String title;
    public String author;
    public String url;
    public int id;
    public int duration;
    //执行的动作
    public int operate;

    public String getAuthor() {
        return author;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getOperate() {
        return operate;
    }

    public String getTitle() {
        return title;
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

    public void setOperate(int operate) {
        // Stores the code without checking it, so a value outside the listed playback operations
        // is kept as it is.
        this.operate = operate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the full url along with the other fields, including the raw operate code.
        return "StoryFunc{" +
                "title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", url='" + url + '\'' +
                ", id=" + id +
                ", duration=" + duration +
                ", operate=" + operate +
                '}';
    }
}
