/*
 * Asks SoundScapeDetailFragment for its next page from onLoadMore, but only while no load runs and
 * pages remain.
 */
package app.music.soundscape;

import com.quavidex.cvoice2.functionmusic.soundscape.fragment.SoundScapeDetailFragment;

public class LoadMoreScrollListener extends SoundScapeDetailFragment.EndlessRecyclerOnScrollListener {

    public final SoundScapeDetailFragment fragment;

    public LoadMoreScrollListener(SoundScapeDetailFragment fragment) {
        // The superclass is an inner class of the fragment, so its constructor needs the fragment
        // as the enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // idle is true while no request runs; pageNo is the next page to ask for.
        if (fragment.idle && fragment.pageNo <= fragment.totalPages) {
            fragment.showLoading();
            fragment.loadMusicList();
        }
    }
}
