/*
 * Passes every page selection of the banner's ViewPager on to the BannerView's listener, which is
 * read from its field at each event.
 */
package core.device.app.common.listener;

import androidx.viewpager.widget.ViewPager;

import com.quavidex.cvoice2.functionmain.weight.BannerView;

/**
 * Tells the banner's listener which page is showing, so the page dots under the banner follow
 * the pager, whether it was swiped or moved by the auto-scroll.
 */
public class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final BannerView bannerView;

    public BannerPageChangeListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageSelected(int position) {
        // With no listener set the change is dropped. A listener set later still gets the changes
        // that follow.
        if (bannerView.onItemClickListener != null) {
            bannerView.onItemClickListener.onPageChanged(position);
        }
    }
}
