/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no package
 * registry serves: only the members this project calls.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

public class TrackList {
    private List<Track> tracks = new ArrayList<>();

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
