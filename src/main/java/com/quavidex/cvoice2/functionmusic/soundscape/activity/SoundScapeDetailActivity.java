/*
 * Shows soundscape categories as tabbed pages, one SoundScapeDetailFragment per category. onCreate
 * reads the starting index and two parallel string lists from the launching Intent. It then wires
 * the tab strip to a ViewPager whose adapter sizes and titles the pages from typeList and builds
 * each page from the requestTypeList entry at the same index. Page-change events go to the tab
 * strip, and selectedIndex follows the page being shown. The view fields are set by
 * SoundScapeDetailActivity_ViewBinding and are used right after super.onCreate returns.
 */
package com.quavidex.cvoice2.functionmusic.soundscape.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity;
import com.quavidex.cvoice2.functionmain.weight.ViewPagerTabsSoundScape;
import com.quavidex.cvoice2.functionmusic.soundscape.fragment.SoundScapeDetailFragment;

import java.util.ArrayList;

public class SoundScapeDetailActivity extends BaseMusicActivity implements ViewPager.OnPageChangeListener {

    public int selectedIndex;
    public ArrayList<String> typeList, requestTypeList;
    public ViewPagerAdapter pagerAdapter;

    public ViewPagerTabsSoundScape mViewPagerTabs;
    public ViewPager mViewPager;
    public RelativeLayout mRlTitleBar;
    public TextView mTvBaseTitle;
    public ImageButton mBtnLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("soundscape.index", 0);
        // Both lists must be present in the Intent: getCount and getPageTitle read typeList, and
        // getItem reads requestTypeList.
        typeList = intent.getStringArrayListExtra("soundscape.type.list");
        requestTypeList = intent.getStringArrayListExtra("soundscape.request.type.list");

        // When statusBarApplied is set, the title bar is padded down by the status bar height.
        if (statusBarApplied) {
            mRlTitleBar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        }

        mTvBaseTitle.setText(R.string.main_soundscape);
        mBtnLeft.setImageResource(R.mipmap.ic_back);

        // On a 1080-pixel-wide display each tab gets 1080 / 4 = 270 pixels.
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics2(this);
        // 一屏显示4个标签
        mViewPagerTabs.setPagerWidth(displayMetrics.widthPixels / 4);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby categories are
        // not torn down while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(this);
        mViewPagerTabs.setViewPager(mViewPager);
        // An index of 0 needs no move, and -1 also stays on the first page. Any other value jumps
        // straight to that page without a scroll animation.
        if (selectedIndex != 0) {
            if (selectedIndex == -1) {
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItem(selectedIndex, false);
            }
            selectedIndex = selectedIndex;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_scape_detail;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mViewPagerTabs.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mViewPagerTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mViewPagerTabs.onPageSelected(position);
        selectedIndex = position;
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // btnRight is routed here by the binding too, but only btnLeft closes the screen.
        if (view.getId() == R.id.btnLeft) {
            finish();
        }
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return typeList.size();
        }

        @Override
        public Fragment getItem(int position) {

            SoundScapeDetailFragment fragment = null;
            // A position past the end of requestTypeList yields null.
            if (position < requestTypeList.size()) {
                Bundle bundle = new Bundle();
                bundle.putInt("soundscape.index", position);
                bundle.putString("soundscape.type", requestTypeList.get(position));
                fragment = new SoundScapeDetailFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return typeList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Replaces the superclass placement with its own tags and commits at once.
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity state has been saved.
            FragmentTransaction mCurTransaction = getSupportFragmentManager().beginTransaction();

            // Do we already have this fragment?
            String name = container.getId() + ":" + typeList.get(position);
            // The tag uses the title, so container id 100 and title "Rain" give "100:Rain". A
            // fragment already under that tag is reattached instead of rebuilt, so two pages with
            // the same title share one fragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.attach(fragment);
            } else {
                fragment = getItem(position);
                mCurTransaction.add(container.getId(),
                        fragment,
                        name);
            }

            mCurTransaction.commitAllowingStateLoss();

            return fragment;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
