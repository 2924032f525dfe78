/*
 * Plain holder for an album: an id, a display name and its track list, read and written through
 * public fields or accessors with no validation.
 */
package com.jieli.jlAI.bean;

import java.util.ArrayList;

/**
 * 专辑: a named list of tracks.
 */
public class JL_Album {
    public long id;
    public String name;
    /**
     * Stored and returned by reference, so edits made through getMusicList change the album
     * itself; null until set.
     */
    public ArrayList<JL_Music> musicList;

    public long getId() {
        return id;
    }

    public ArrayList<JL_Music> getMusicList() {
        return musicList;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMusicList(ArrayList<JL_Music> musicList) {
        this.musicList = musicList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "JL_Album{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", musicList=" + musicList +
                '}';
    }
}
