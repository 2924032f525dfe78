/*
 * Loads the next page of the fragment's radio list when the list reaches its end, unless a load is
 * already running or nextPage has passed totalPage.
 */
package app.music;

import com.quavidex.cvoice2.functionmain.mainfragment.fragment.InternationalRadioFragment;

public class InternationalRadioScrollListener extends InternationalRadioFragment.EndlessRecyclerOnScrollListener {

    public final InternationalRadioFragment fragment;

    public InternationalRadioScrollListener(InternationalRadioFragment fragment) {
        // The base listener is an inner class of the fragment, so it needs the fragment as its
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading && fragment.nextPage <= fragment.totalPage) {
            fragment.loadPage();
        }

    }
}
