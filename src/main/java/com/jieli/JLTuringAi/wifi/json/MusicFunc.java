/*
 * Holder for one music track: duration, id, titles, singers, tip, url and an operate code. It is
 * filled either through the eight-argument constructor or through setters, and toString renders
 * every field for logging.
 */
package com.jieli.JLTuringAi.wifi.json;

public class MusicFunc {

    /**
     * Duration and id are ints and default to 0 when they are not set.
     */
    public int duration;
    public int id;
    public String title;
    public String originalTitle;
    public String originalSinger;
    public String singer;
    public String tip;
    public String url;
    //执行的动作
    public int operate;


    public MusicFunc() {
    }

    /**
     * Operate is not a constructor argument, so a track built here keeps operate 0 until
     * setOperate is called.
     */
    public MusicFunc(int duration, int id, String title, String originalTitle, String originalSinger, String singer, String tip, String url) {
        this.duration = duration;
        this.id = id;
        this.title = title;
        this.originalTitle = originalTitle;
        this.originalSinger = originalSinger;
        this.singer = singer;
        this.tip = tip;
        this.url = url;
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

    public String getOriginalSinger() {
        return originalSinger;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getSinger() {
        return singer;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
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

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setOriginalSinger(String originalSinger) {
        this.originalSinger = originalSinger;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Null string fields append as "null" rather than throwing. Operate is wrapped in quotes
        // even though it is an int, so operate 5 renders as operate='5'.
        return new StringBuilder()
                .append("MusicFunc{")
                .append("duration=")
                .append(duration)
                .append(", id=")
                .append(id)
                .append(", title='")
                .append(title)
                .append('\'')
                .append(", originalTitle='")
                .append(originalTitle)
                .append('\'')
                .append(", originalSinger='")
                .append(originalSinger)
                .append('\'')
                .append(", singer='")
                .append(singer)
                .append('\'')
                .append(", tip='")
                .append(tip)
                .append('\'')
                .append(", url='")
                .append(url)
                .append('\'')
                .append(", operate='")
                .append(operate)
                .append('\'')
                .append('}')
                .toString();
    }
}
