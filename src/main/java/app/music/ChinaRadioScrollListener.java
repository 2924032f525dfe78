/*
 * Loads the next page of the fragment's radio list when the list scrolls to its end, but only once
 * the previous load has finished and pages remain.
 */
package app.music;

import app.device.ui.AppUtils;

import com.quavidex.cvoice2.functionmain.mainfragment.fragment.ChinaRadioItemFragment;

public class ChinaRadioScrollListener extends ChinaRadioItemFragment.EndlessRecyclerOnScrollListener {

    public final ChinaRadioItemFragment fragment;

    public ChinaRadioScrollListener(ChinaRadioItemFragment fragment) {
        // The base listener is an inner class of the fragment, so the fragment must be given as
        // its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        AppUtils.log("onLoadMore");
        // With totalPage 3, a nextPage of 3 still loads, while a nextPage of 4 stops paging.
        if (fragment.loadFinished && fragment.nextPage <= fragment.totalPage) {
            fragment.loadPage();
        }

    }
}
