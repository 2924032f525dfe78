/*
 * Plain data holder used for songs, online tracks, stations and sound scapes. The extra fields are
 * set only by field access or Gson, since the constructors leave them at defaults.
 */
package com.quavidex.commonlibrary.model;

/**
 * One playable item: a local song, an online track, a radio station or a sound scape. Online
 * lists are parsed into it by Gson, so the field names are those of the server's JSON.
 */
public class MusicInfo {
    /**
     * Set only by the constructors or by Gson.
     */
    public long id;
    public long albumId;
    public String title;
    /** Play address: a file path for local songs, a URL otherwise. */
    public String url;
    /** Length in ms. */
    public long duration;
    public String album;
    public String artist;
    public String albumUrl;
    public String genre;
    public String playlist;
    /**
     * Set only through setType or Gson; the constructors leave it null.
     */
    public String type;
    /** Platform the item came from, e.g. "QQ" for songs played by the web player. */
    public String platform;
    /** Logo style of a radio station; SppActions.defaultIndex means a plain logo. */
    public int logoFlag;
    /** Song id in the outside AI-music app. */
    public long aiMusicId;

    /**
     * Needed by Gson to build instances from the server's JSON.
     */
    public MusicInfo() {
    }

    public MusicInfo(long id, long albumId, String title, String url, long duration, String album, String artist) {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.album = album;
        this.artist = artist;
    }

    /**
     * Fills the seven-argument fields first, then the album art link, genre and playlist.
     */
    public MusicInfo(long id, long albumId, String title, String url, long duration, String album, String artist,
                     String albumUrl, String genre, String playlist) {
        this(id, albumId, title, url, duration, album, artist);
        this.albumUrl = albumUrl;
        this.genre = genre;
        this.playlist = playlist;
    }

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public int getLogoFlag() {
        return logoFlag;
    }

    public long getAiMusicId() {
        return aiMusicId;
    }
}
