/*
 * Shows radio stations grouped by province as swipeable pages with a tab strip, one child fragment
 * per province. initData wires the tag grid and, if the network is up, calls loadProvinces. Its
 * callback parses the JSON with Gson, keeps the server order in allProvinceList and passes that
 * list to showProvinces. showProvinces copies it into provinceList, moves the located province to
 * the front and builds the pager. The pager adapter, the tag grid and the error check all read
 * provinceList, and page swipes, tag clicks and selectPage keep currentPosition in step.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;


import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.log.LogStringUtils;
import app.net.ApiManager2;
import app.device.ui.AppUtils;
import app.device.ui.LocationHelper;

import com.amap.api.location.AMapLocation;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.adapter.TagGridViewAdapter;
import com.quavidex.cvoice2.functionmain.bean.ChinaProvinceList;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.quavidex.cvoice2.functionmain.weight.GridScrollView;
import com.quavidex.cvoice2.functionmain.weight.ViewPagerTabs;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * @desc: 国内电台
 */
public class ChinaRadioFragment extends BaseHomeFragment implements ViewPager.OnPageChangeListener {

    /**
     * The view binding fills these fields and sets them to null on unbind, hence the null checks
     * in callbacks that may run later.
     */
    public ImageView mImgLoading;
    public LinearLayout mRlNetError;
    public ViewPagerTabs mViewPagerTabs;
    public ViewPager mViewPager;
    public LinearLayout mLlSubtitle;
    public NestedScrollView mSvTagDetail;
    public GridScrollView mScrollViewTag;

    /**
     * Provinces in display order, with the located one first. It stays empty until a load
     * succeeds, which is what showNetError tests.
     */
    public ArrayList<ChinaProvinceList.ContentBean> provinceList = new ArrayList<>();
    public ViewPagerAdapter viewPagerAdapter;

    /**
     * Non-null while a load is in progress. loadProvinces creates one only when this is null, and
     * stopLoading clears it.
     */
    public Animation loadingAnimation;
    /**
     * Index of the page shown; showProvinces restores it after a reload.
     */
    public int currentPosition = 0;
    public TagGridViewAdapter tagGridViewAdapter;
    // 全部省集合
    public ArrayList<ChinaProvinceList.ContentBean> allProvinceList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_china_radio;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The grid lists provinces as tags. Tapping one hides the grid and switches the pager only
        // when the tag differs from the current page.
        tagGridViewAdapter = new TagGridViewAdapter(context, getActivity());
        mScrollViewTag.setAdapter(tagGridViewAdapter);
        tagGridViewAdapter.tagClickListener = position -> {
            mSvTagDetail.setVisibility(View.GONE);
            if (position != currentPosition) {
                selectPage(position);
                currentPosition = position;
            }
        };
        // All status views start hidden. The net-error view appears at once when offline;
        // otherwise loadProvinces shows the spinner during the fetch.
        mSvTagDetail.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
        mImgLoading.setVisibility(View.GONE);
        if (AppUtils.isNetworkAvailable())
            loadProvinces();
        else {
            mRlNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no animation is running, so calling it from both onResponse and
     * showNetError is harmless. The mImgLoading check covers a view that is already unbound.
     */
    public void stopLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
            if (mImgLoading != null) {
                mImgLoading.clearAnimation();
                mImgLoading.setVisibility(View.GONE);
            }
        }
    }

    // 获取省列表
    public void loadProvinces() {
        mRlNetError.setVisibility(View.GONE);
        // A spinner that is already running is left alone, so a second request started during the
        // first does not restart the animation.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.loading_animation);
            if (mImgLoading != null) {
                // Any exception from starting the animation is ignored, and the request is still
                // sent.
                try {
                    mImgLoading.startAnimation(loadingAnimation);
                    mImgLoading.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        }
        // The result reaches the UI only through showProvinces or showNetError.
        ApiManager2.getInstance().fetchProvinceList(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Called even on a non-success status, where body() is null; that shows the network
                // error as a failed request does. A fragment already gone (views unbound) shows
                // nothing.
                stopLoading();
                if (!isAdded()) {
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        showNetError();
                        return;
                    }
                    // body.string() reads the whole body and can throw IOException. That exception
                    // is only printed: the spinner is already stopped and no error view is shown.
                    String string = body.string();
                    ChinaProvinceList provinceList = new Gson().fromJson(string, ChinaProvinceList.class);
                    // A null parse result leaves the lists and pages unchanged.
                    if (provinceList != null) {
                        ArrayList<ChinaProvinceList.ContentBean> content = provinceList.getContent();
                        // Replaces the lists, so a reload shows each province once.
                        allProvinceList.clear();
                        allProvinceList.addAll(content);
                        showProvinces(allProvinceList);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showNetError();
            }
        });
    }

    /**
     * Picks the province used to order the tabs. The last AMap fix comes first, then a province
     * name saved in preferences, then the Beijing string. When a fix exists, its getProvince() is
     * returned as is, without falling back.
     */
    public String getLocationProvince() {
        String name = getString(R.string.beijing);
        AMapLocation lastLocation = LocationHelper.getInstance().lastLocation;
        String shareSavelocationProvincename = AppUtils.getPreferences().getString("cvoice2.0share.savelocation.provincename", "");
        if (lastLocation != null) {
            AppUtils.log(LogStringUtils.newBuilderFrom("getProvince").append(lastLocation.getProvince()).toString());
            return lastLocation.getProvince();
        } else {
            if (!TextUtils.isEmpty(shareSavelocationProvincename)) {
                AppUtils.log("shareSavelocationProvincename==" + shareSavelocationProvincename);
                return shareSavelocationProvincename;
            }
            return name;
        }
    }

    /**
     * Shows the error view only while no provinces are displayed, so a failed reload after a
     * success keeps the existing pages visible instead of covering them.
     */
    public void showNetError() {
        if (provinceList.size() == 0) {
            if (mRlNetError != null) {
                mRlNetError.setVisibility(View.VISIBLE);
            }
            stopLoading();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The tab strip follows the pager through these three callbacks; onPageSelected also
        // records the page in currentPosition.
        mViewPagerTabs.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mViewPagerTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mViewPagerTabs.onPageSelected(position);
        currentPosition = position;
    }

    ///////// 省列表适配器 ///////////
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return provinceList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the end of the list.
            Fragment fragment = null;
            if (position < provinceList.size()) {
                Bundle countryBundle = new Bundle();
                countryBundle.putString("name", provinceList.get(position)
                        .getProvinceName());
                countryBundle.putString("chinaradio_province_code", provinceList.get(position)
                        .getProvinceCode());
                fragment = new ChinaRadioItemFragment();
                fragment.setArguments(countryBundle);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return provinceList.get(position).getProvinceName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Child fragments are tagged by container id plus province name; for example,
            // container id 7 and name X give "7:X". A province page created earlier is therefore
            // reattached rather than created twice, even if reordering moved it to another
            // position.
            FragmentTransaction trans = getChildFragmentManager()
                    .beginTransaction();
            String name = container.getId() + ":"
                    + provinceList.get(position).getProvinceName();
            Fragment fragment = getChildFragmentManager().findFragmentByTag(
                    name);
            if (fragment != null) {
                trans.attach(fragment);
            } else {
                fragment = getItem(position);
                trans.add(container.getId(), fragment, name);
            }
            // commitAllowingStateLoss lets this run after the state has been saved, at the cost of
            // the transaction being lost if that state is later restored.
            trans.commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public long getItemId(int position) {

            // Item ids are plain positions.
            return position;
        }

    }

    /**
     * Handles the clicks bound by the view binding: retry, open the province tag grid, and close
     * it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_network_refresh:
                // While offline, retry shows a toast instead of sending a request.
                if (!AppUtils.isNetworkAvailable()) {
                    AppUtils.showToast(R.string.network);
                } else {
                    mRlNetError.setVisibility(View.GONE);
                    loadProvinces();
                }

                break;
            case R.id.layout_more:
                mSvTagDetail.setVisibility(View.VISIBLE);
                // The grid is filled only when provinces exist, and the current page is marked as
                // selected.
                if (provinceList.size() != 0) {
                    tagGridViewAdapter.selectedPosition = currentPosition;
                    tagGridViewAdapter.setItems(provinceList);
                }
                break;
            case R.id.rl_grapview_up:
                mSvTagDetail.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * -1 maps to the first page, and currentPosition takes the given value either way. Smooth
     * scrolling is off, so the jump is immediate.
     */
    public final void selectPage(int position) {
        if (position == -1) {
            mViewPager.setCurrentItem(0, false);
        } else {
            mViewPager.setCurrentItem(position, false);
        }
        currentPosition = position;
    }

    public void showProvinces(ArrayList<ChinaProvinceList.ContentBean> provinces) {
        if (provinces != null) {
            if (provinces.size() != 0) {
                if (mRlNetError != null) {
                    mRlNetError.setVisibility(View.GONE);
                }
                // Read before the list is rebuilt so that the located province can be moved to
                // index 0.
                String province = getLocationProvince();
                provinceList.clear();
                provinceList.addAll(provinces);

                ChinaProvinceList.ContentBean contentBean = null;
                // 将定位所在的省移到首位
                if (!TextUtils.isEmpty(province)) {
                    for (int i = 0; i < provinceList.size(); i++) {
                        // Matching is by containment: a location string "XProvince" matches a list
                        // name "X", and the first match wins. Removing it and re-inserting it at
                        // index 0 keeps the other provinces in server order.
                        if (province.contains(provinceList.get(i).getProvinceName())) {
                            contentBean = provinceList.remove(i);
                            break;
                        }
                    }

                    if (contentBean != null) {
                        provinceList.add(0, contentBean);
                    }
                }

                mLlSubtitle.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                stopLoading();

                DisplayMetrics dm = AppUtils.getDisplayMetrics2(getActivity());

                // Sets each tab's width so that four fit across the screen minus a 35dp margin.
                // For example, a 1080px screen where dpToPx(35) gives 105 yields (1080-105)/4 =
                // 243 px after integer division.
                mViewPagerTabs.setPagerWidth((dm.widthPixels - AppUtils.dpToPx(35)) / 4);
                // A new adapter is built on each call, so the pager rebuilds its pages from the
                // reordered list.
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

                mViewPager.setAdapter(viewPagerAdapter);

                mViewPager.addOnPageChangeListener(this);

                mViewPagerTabs.setViewPager(mViewPager);

                // Restores the page shown before the reload. On the first load currentPosition is
                // 0, which is the located province.
                selectPage(currentPosition);
            }
        }
    }


}
