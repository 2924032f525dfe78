/*
 * Hosts five music and radio pages in a ViewPager under a row of tab headers. initData builds the
 * page fragments and titles, installs MusicPagerAdapter and a MusicPageChangeListener, and selects
 * the first tab. showTab records the current page in currentTab and highlights its header: it
 * shows the big title and underline and hides the small title. onViewClicked turns header taps
 * into page changes. The adapter reuses child fragments found by a tag made from the container id
 * and the page title.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.skill.MusicPageChangeListener;
import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.activity.MainActivity;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.ChinaRadioFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.InternationalRadioFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.LocalMusicFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.SoundScapeFragment;

import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends BaseHomeFragment {

    public TextView mTvOnlineMusicBig;
    public TextView mTvOnlineMusicSmall;
    public View mVOnlineMusic;
    public TextView mTvLocalMusicBig;
    public TextView mTvLocalMusicBigEn;
    public TextView mTvLocalMusicSmall;
    public TextView mTvLocalMusicSmallEn;
    public View mVLocalMusic;
    public View mVLocalMusicEn;
    public TextView mTvSoundScapeBig;
    public TextView mTvSoundScapeBigEn;
    public TextView mTvSoundScapeSmall;
    public TextView mTvSoundScapeSmallEn;
    public View mVSoundScape;
    public View mVSoundScapeEn;
    public TextView mTvInternationalRadioBig;
    public TextView mTvInternationalRadioBigEn;
    public TextView mTvInternationalRadioSmall;
    public TextView mTvInternationalRadioSmallEn;
    public View mVInternationalRadio;
    public View mVInternationalRadioEn;
    public TextView mTvChinaRadioBig;
    public TextView mTvChinaRadioSmall;
    public View mVChinaRadio;
    public ViewPager mViewPager;

    /**
     * Page titles copied into titles by initData; their count sets the page count, so it must not
     * exceed the five fragments built there.
     */
    public String[] mMusicTitles;

    public LinearLayout mLlTabTitle;

    /**
     * Index of the highlighted page, 0 to 4, set only by showTab.
     */
    public int currentTab;
    public MusicPagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * Every header is first reset to its unselected look, then only the chosen one is switched; an
     * index outside 0 to 4 leaves all headers unselected. The views with an En suffix are not
     * touched here.
     */
    public final void showTab(int i) {
        currentTab = i;

        mTvOnlineMusicBig.setVisibility(View.INVISIBLE);
        mTvLocalMusicBig.setVisibility(View.INVISIBLE);
        mTvSoundScapeBig.setVisibility(View.INVISIBLE);
        mTvInternationalRadioBig.setVisibility(View.INVISIBLE);
        mTvChinaRadioBig.setVisibility(View.INVISIBLE);

        mVOnlineMusic.setVisibility(View.INVISIBLE);
        mVLocalMusic.setVisibility(View.INVISIBLE);
        mVSoundScape.setVisibility(View.INVISIBLE);
        mVInternationalRadio.setVisibility(View.INVISIBLE);
        mVChinaRadio.setVisibility(View.INVISIBLE);

        mTvOnlineMusicSmall.setVisibility(View.VISIBLE);
        mTvLocalMusicSmall.setVisibility(View.VISIBLE);
        mTvSoundScapeSmall.setVisibility(View.VISIBLE);
        mTvInternationalRadioSmall.setVisibility(View.VISIBLE);
        mTvChinaRadioSmall.setVisibility(View.VISIBLE);

        switch (i) {
            case 0:
                mTvOnlineMusicBig.setVisibility(View.VISIBLE);
                mVOnlineMusic.setVisibility(View.VISIBLE);
                mTvOnlineMusicSmall.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvLocalMusicBig.setVisibility(View.VISIBLE);
                mVLocalMusic.setVisibility(View.VISIBLE);
                mTvLocalMusicSmall.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvSoundScapeBig.setVisibility(View.VISIBLE);
                mVSoundScape.setVisibility(View.VISIBLE);
                mTvSoundScapeSmall.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mTvInternationalRadioBig.setVisibility(View.VISIBLE);
                mVInternationalRadio.setVisibility(View.VISIBLE);
                mTvInternationalRadioSmall.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mTvChinaRadioBig.setVisibility(View.VISIBLE);
                mVChinaRadio.setVisibility(View.VISIBLE);
                mTvChinaRadioSmall.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public MusicFragment() {
    }

    /**
     * Each header id maps to a page index; the ids ending in _en map one page lower than their
     * plain counterparts, e.g. rl_soundscape_en goes to page 1 while rl_soundscape goes to page 2.
     * Tapping the page already shown does nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_localmusic_en:
                if (0 != currentTab)
                    mViewPager.setCurrentItem(0, true);
                break;
            case R.id.rl_onlinemusic:
                if (0 != currentTab)
                    mViewPager.setCurrentItem(0, true);
                break;
            case R.id.rl_localmusic:
                if (1 != currentTab)
                    mViewPager.setCurrentItem(1, true);
                break;
            case R.id.rl_soundscape_en:
                if (1 != currentTab)
                    mViewPager.setCurrentItem(1, true);
                break;
            case R.id.rl_soundscape:
                if (2 != currentTab)
                    mViewPager.setCurrentItem(2, true);
                break;
            case R.id.rl_international_radio_en:
                if (2 != currentTab)
                    mViewPager.setCurrentItem(2, true);
                break;
            case R.id.rl_international_radio:
                if (3 != currentTab)
                    mViewPager.setCurrentItem(3, true);
                break;
            case R.id.rl_china_radio:
                if (4 != currentTab)
                    mViewPager.setCurrentItem(4, true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists are emptied first so a repeated initData does not append a second set of
        // pages.
        titles.clear();
        fragments.clear();
        for (int i = 0; i < mMusicTitles.length; i++) {
            titles.add(mMusicTitles[i]);
        }
        // This order fixes the page indices used by showTab and onViewClicked: 0 online music, 1
        // local music, 2 soundscape, 3 international radio, 4 China radio.
        fragments.add(new OnlineMusicFragment());
        fragments.add(new LocalMusicFragment());
        fragments.add(new SoundScapeFragment());
        fragments.add(new InternationalRadioFragment());
        fragments.add(new ChinaRadioFragment());
        // A limit of 5 covers the four pages beside any page, so all five stay created once shown.
        mViewPager.setOffscreenPageLimit(5);
        pagerAdapter = new MusicPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new MusicPageChangeListener(this));
        showTab(0);
        // rlZh is shown and layEn hidden, so only the header row without the En suffix is in use.
        rlZh.setVisibility(View.VISIBLE);
        layEn.setVisibility(View.GONE);

        // When the activity has applied the status bar, the tab row is pushed down by the status
        // bar height so it is not drawn under it.
        final BaseActivity baseActivity = (MainActivity) getActivity();
        if (null != baseActivity && baseActivity.statusBarApplied) {
            mLlTabTitle.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        }
    }

    public class MusicPagerAdapter extends FragmentPagerAdapter {
        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, not fragments.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Replaces the default placement: each page is committed in its own transaction,
            // tagged with the container id and page title, so titles must be unique or two pages
            // would share a tag; container id 100 and title X give tag 100:X.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            String tag = container.getId() + ":" + titles.get(position);
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
            // A fragment already added under this tag is reattached rather than recreated, which
            // keeps its state.
            if (null != fragment) {
                transaction.attach(fragment);
            } else {
                fragment = getItem(position);
                transaction.add(container.getId(), fragment, tag);
            }
            // Commits even if the host state has already been saved, accepting that this change
            // may then be lost.
            transaction.commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Alternative header rows toggled in initData.
     */
    public RelativeLayout rlZh;
    public LinearLayout layEn;
}
