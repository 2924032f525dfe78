/*
 * Holds one track's metadata and playback state, whether it comes from the media store or from a
 * network source. Identity is id plus title, so equals and hashCode treat two objects with the
 * same id and title as the same track, whatever their other fields hold. toString serialises the
 * object with Gson.
 */
package com.jieli.audio.media_player;

import com.google.gson.GsonBuilder;

/**
 * 音乐信息
 *
 * <p>local: 0 本地音乐（内容 Uri），其他为网络音乐；2 播完后不自动播下一首。</p>
 */
public class Music {

    /**
     * For media-store tracks this is the row id narrowed from long; it is half of the identity
     * key.
     */
    public int id;
    public String title;
    public String album;
    /**
     * Length in milliseconds when filled from the media store's DURATION column.
     */
    public int duration;
    /**
     * Size in bytes when filled from the media store's SIZE column, held as int.
     */
    public int size;
    public String artist;
    public String url;
    public String coverUrl;
    public int local;
    public int download;
    public boolean collect;
    public boolean selected;
    /**
     * Playing position in milliseconds, saved with the last played local track.
     */
    public int position;
    /**
     * Sent as the HTTP Authorization header when a network track is loaded.
     */
    public String auth;
    /**
     * Set on the track restored at start, so it is only positioned, not started, when prepared.
     */
    public boolean isHistory;
    /**
     * Set by play() when the url names an M3U8 playlist.
     */
    public boolean isM3u8;

    /**
     * Fields not passed in keep their defaults: 0 for download and position, false for the flags,
     * null for auth.
     */
    public Music(int id, String title, String album, int duration, int size, String artist, String url,
                 String coverUrl, int local) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.duration = duration;
        this.size = size;
        this.artist = artist;
        this.url = url;
        this.coverUrl = coverUrl;
        this.local = local;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public int getDuration() {
        return duration;
    }

    public int getSize() {
        return size;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getLocal() {
        return local;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAuth() {
        return auth;
    }

    /**
     * Same key as the music database: id and title.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Music)) return false;
        Music music = (Music) o;
        // Titles are compared null-tolerantly, so id 5 with a null title equals another id 5 with
        // a null title.
        return id == music.id && (title == null ? music.title == null : title.equals(music.title));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, id 2 with a null title hashes to 31 * 2
        // + 0 = 62.
        return 31 * id + (title == null ? 0 : title.hashCode());
    }

    @Override
    public String toString() {
        // A new Gson is built on every call, and its default settings leave out null fields.
        return new GsonBuilder().create().toJson(this);
    }
}
