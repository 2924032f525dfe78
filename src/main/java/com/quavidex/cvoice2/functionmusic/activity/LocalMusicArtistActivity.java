/*
 * Supplies the artist screen's title, its names and the songs for a name, all read from
 * LocalMusicRepository; the list and the tap handling come from LocalMusicGenrelActivity.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import app.music.local.LocalMusicRepository;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

/**
 * Local songs grouped by artist: the artist names first, then the songs of the chosen artist. It
 * is the genre screen with its layout and binding, reading the artist column instead.
 */
public class LocalMusicArtistActivity extends LocalMusicGenrelActivity {

    @Override
    public int getTitleRes() {
        return R.string.singer;
    }

    @Override
    public ArrayList<String> getNames() {
        // Each call asks the repository again; nothing is cached here.
        return LocalMusicRepository.getInstance().getArtistNames();
    }

    @Override
    public ArrayList<MusicInfo> getSongs(String name) {
        return LocalMusicRepository.getInstance().getSongsByArtist(name);
    }
}
