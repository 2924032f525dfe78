/*
 * Plain holder for one track's metadata and location; every field is public and the accessors only
 * read and write it, with no checks and no defaults beyond Java's zero and null.
 */
package com.jieli.jlAI.bean;

/**
 * 音乐信息: one playable track found by a voice request or pushed by a server. Duration is in
 * milliseconds and size in bytes, 0 when unknown.
 */
public class JL_Music {
    public long id;
    public String title;
    public String artist;
    public String album;
    /**
     * Where the track is played from; nothing here checks that it is a usable address.
     */
    public String url;
    public String coverUrl;
    /**
     * An int of milliseconds holds up to 2,147,483,647 ms, about 24.8 days, far longer than any
     * track.
     */
    public int duration;
    /**
     * An int of bytes tops out at 2,147,483,647 (just under 2 GiB), so a larger file cannot be
     * recorded exactly.
     */
    public int size;

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Wraps each string field in single quotes, so a null field prints as 'null' while numbers
     * print bare.
     */
    @Override
    public String toString() {
        return "JL_Music{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", album='" + album + '\'' +
                ", url='" + url + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
