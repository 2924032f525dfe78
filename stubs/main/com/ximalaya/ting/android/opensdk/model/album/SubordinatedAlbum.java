/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no package
 * registry serves: only the members this project calls.
 */
package com.ximalaya.ting.android.opensdk.model.album;

public class SubordinatedAlbum {
    private String albumTitle;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}
