/*
 * Forwards each page the ViewPager selects to MusicFragment.showTab, so the tab header follows
 * swipes. The position is passed on unchanged.
 */
package app.skill;

import androidx.viewpager.widget.ViewPager;

import com.quavidex.cvoice2.functionmain.fragment.MusicFragment;

/**
 * Keeps the music page's tab header on the page the pager shows.
 */
public class MusicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MusicFragment fragment;

    public MusicPageChangeListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.showTab(position);
    }
}
