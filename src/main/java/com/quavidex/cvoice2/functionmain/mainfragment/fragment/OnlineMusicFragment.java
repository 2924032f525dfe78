/*
 * Home tab for online music, made of a banner and two grids of music entries. initData wires the
 * adapters and click handlers and then calls loadMusicData. That method either shows the network
 * error view or sends three requests whose callbacks are given this fragment. The bean lists,
 * songLists and bannerList are public fields shared by those callbacks and the click handlers.
 * stopLoadingAnimation undoes the loading animation that loadMusicData starts.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device.ui.AppUtils;
import app.adapter.OnlineAlbumAdapter;
import app.adapter.OnlineAlbumGridAdapter;
import app.net.ApiManager2;
import app.net.RetrofitClient;
import app.music.BannerListener;
import app.music.BannerResponseCallback;
import app.music.MusicListCallback;
import app.music.OnlineMusicObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.bean.MainMusicList;
import com.quavidex.cvoice2.functionmain.bean.SongList;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.quavidex.cvoice2.functionmain.utils.PaniViewPager;
import com.quavidex.cvoice2.functionmain.weight.BannerView;
import com.quavidex.cvoice2.functionmusic.activity.OnLineMusicListActivity;
import com.quavidex.cvoice2.functionmusic.activity.PlatformMusicListActivity;

import java.util.ArrayList;
import java.util.List;

public class OnlineMusicFragment extends BaseHomeFragment {
    public List<SongList> songLists = new ArrayList<>();
    public OnlineAlbumAdapter aiMusicAdapter;
    public OnlineAlbumGridAdapter onlineMusicAdapter;
    public List<MainMusicList.ContentBean> aiContentBeans = new ArrayList<>();
    public List<MainMusicList.ContentBean> onlineContentBeans = new ArrayList<>();

    /**
     * Returns the fragment's own list object, not a copy.
     */
    public static List<SongList> getSongLists(OnlineMusicFragment fragment) {
        return fragment.songLists;
    }

    /**
     * 加载动画
     */
    public Animation loadingAnimation;

    /**
     * Does nothing when no animation is running. Clearing loadingAnimation lets the next
     * loadMusicData start a fresh one.
     */
    public void stopLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
            if (mImgLoading != null) {
                mImgLoading.clearAnimation();
                mImgLoading.setVisibility(View.GONE);
            }
        }
    }

    public final void loadMusicData() {
        // The error view is shown only when the device is offline and the view is hidden. Every
        // other case sends the requests, including being offline while the view is already
        // visible.
        if (!AppUtils.isNetworkAvailable() && mRlNetError.getVisibility() != View.VISIBLE) {
            mRlNetError.setVisibility(View.VISIBLE);
        } else {
            // The AI bean list is emptied before the reload, which is why that grid's click
            // handler checks the index against it.
            aiContentBeans.clear();
            // The song-list result is moved to the main thread before the observer receives it.
            RetrofitClient.getSongLists(getString(R.string.recommended)).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnlineMusicObserver(this));
            ApiManager2.getInstance().fetchAdFiles(new BannerResponseCallback(this));
            // A non-null loadingAnimation means one is already running, so repeated loads do not
            // restart it.
            if (loadingAnimation == null) {
                loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
                if (mImgLoading != null) {
                    // Exceptions from starting the animation are ignored, so the music types
                    // request below is still sent.
                    try {
                        mImgLoading.startAnimation(loadingAnimation);
                        mImgLoading.setVisibility(View.VISIBLE);
                    } catch (Exception ignore) {
                    }
                }
                if (Build.VERSION.SDK_INT >= 21)
                    ;
            }
            ApiManager2.getInstance().fetchMusicTypes(new MusicListCallback(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_music;
    }

    public String[] mMusicGridView;
    public BannerView mBannerView;
    public PaniViewPager mPaniViewPager;
    public GridView mGvOnlineMusic;
    public GridView mGvAiMusic;
    public ImageView mImgLoading;
    public LinearLayout mRlNetError;
    public LinearLayout mLayMusic;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_network_refresh:
                // The error view is hidden first, so loadMusicData shows it again while offline
                // instead of sending the requests.
                mRlNetError.setVisibility(View.GONE);
                loadMusicData();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        aiMusicAdapter = new OnlineAlbumAdapter(getActivity());
        mGvAiMusic.setAdapter(aiMusicAdapter);
        // ColorDrawable(0) is fully transparent, so grid items show no press highlight.
        mGvAiMusic.setSelector(new ColorDrawable(0));
        mGvAiMusic.setOnItemClickListener((parent, view, position, id) -> {
            // Matches the tapped bean's name against songLists by name and opens the first match.
            // If nothing matches, or the list is being reloaded, the tap does nothing.
            if (position >= aiContentBeans.size()) {
                return;
            }
            for (SongList songList : songLists) {
                if (songList.getSongListName().equals(aiContentBeans.get(position).getName())) {
                    PlatformMusicListActivity.start(getActivity(), songList);
                    break;
                }
            }
        });

        // 广告
        if (bannerList == null) bannerList = new ArrayList<>();
        mBannerView.setOnBannerItemClickListener(new BannerListener(this));
        mBannerView.setList(bannerList);
        mPaniViewPager.setNum(bannerList.size());
        // The indicator is hidden for zero or one banner. With 1 banner it is INVISIBLE; with 3 it
        // is VISIBLE and set to 3 pages. INVISIBLE keeps the indicator's space in the layout.
        mPaniViewPager.setVisibility(bannerList.size() <= 1 ? View.INVISIBLE : View.VISIBLE);

        // 歌单
        onlineMusicAdapter = new OnlineAlbumGridAdapter(getActivity());
        mGvOnlineMusic.setAdapter(onlineMusicAdapter);
        mGvOnlineMusic.setSelector(new ColorDrawable(0));
        mGvOnlineMusic.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes onlineContentBeans directly, since this grid has no header offset.
            MainMusicList.ContentBean contentBean = onlineContentBeans.get(position);
            OnLineMusicListActivity.start(getActivity(), contentBean);
        });
        loadMusicData();
    }

    /**
     * Banner entries; null until initData or another writer sets the field.
     */
    public List<String> bannerList;
}
