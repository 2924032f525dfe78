/*
 * Forwards banner page changes from BannerView to the fragment's mPaniViewPager, so the indicator
 * follows the banner that is shown. Changes to the banner list are ignored.
 */
package app.music;

import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.quavidex.cvoice2.functionmain.weight.BannerView;

import java.util.List;

public class BannerListener implements BannerView.OnBannerItemClickListener {

    public final OnlineMusicFragment fragment;

    public BannerListener(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int position) {
        fragment.mPaniViewPager.setCurrentPosition(position);
    }

    @Override
    public void onBannerListChanged(List<String> bannerList) {
    }
}
