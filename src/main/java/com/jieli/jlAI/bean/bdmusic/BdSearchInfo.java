/*
 * Groups a search result: errno and error_code, a message, an order string, and separate lists of
 * album, artist and song entries. Nothing here links the three lists or checks errno or error_code
 * before the lists are read.
 */
package com.jieli.jlAI.bean.bdmusic;

import java.util.List;

public class BdSearchInfo {
    /**
     * Both int fields default to 0 until set, so an unset value cannot be told apart from a stored
     * 0.
     */
    public int errno;
    public int error_code;
    public String error_message;
    public String order;
    /**
     * The list fields start null, not empty, so callers must null-check them before iterating.
     */
    public List<AlbumBean> album;
    public List<ArtistBean> artist;
    public List<SongBean> song;

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public List<ArtistBean> getArtist() {
        return artist;
    }

    public int getErrno() {
        return errno;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public String getOrder() {
        return order;
    }

    public List<SongBean> getSong() {
        return song;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getAlbum.
     */
    public void setAlbum(List<AlbumBean> album) {
        this.album = album;
    }

    public void setArtist(List<ArtistBean> artist) {
        this.artist = artist;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSong(List<SongBean> song) {
        this.song = song;
    }
}
