/*
 * Shows the songs of the online music type passed under the extra key music.type, fetched one page
 * at a time. onCreate wires the tap and scroll listeners and asks for the first page; loadPage
 * sets loading and sends the request, and its callback parses the reply into RadioInfo and calls
 * showPage or showError, both of which clear loading. showPage appends to musicList and moves
 * nextPage, which the scroll listener compares with totalPage to ask for more. A listener on
 * MusicPlayerManager redraws the rows on play and pause until onDestroy removes it.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;
import app.net.ApiManager2;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity;
import com.quavidex.cvoice2.functionmain.bean.MainMusicList;
import com.quavidex.cvoice2.functionmain.bean.RadioInfo;
import com.quavidex.cvoice2.functionmusic.adapter.OnlineMusicListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The songs of one online music type, page by page: the next page loads when the list is scrolled
 * to its end, and a tap plays the list from the tapped song.
 */
public class OnLineMusicListActivity extends BaseMusicActivity {

    public ListView mLvMusic;
    public ImageView mImgLoading;
    public LinearLayout mRlNetError;
    public RelativeLayout mLayTitleBar;
    public TextView mTvTitle;
    public ImageButton mBtnLeft;

    /**
     * Only grows in this class: each successful page is appended, and this same list is handed to
     * the player on a tap.
     */
    public ArrayList<MusicInfo> musicList = new ArrayList<>();
    public OnlineMusicListAdapter adapter;
    public Animation loadingAnimation;
    /**
     * Page to ask for next; starts at 1 and becomes the reply's pageNo + 1 after each page.
     */
    public int nextPage = 1;
    /**
     * Zero until the first reply, so the scroll listener asks for nothing before then.
     */
    public int totalPage;
    /**
     * True while a page request is running.
     */
    public boolean loading;

    /**
     * getListTitle and loadPage both read this extra back and dereference it, so the screen must
     * be opened with it.
     */
    public static void start(Activity activity, MainMusicList.ContentBean contentBean) {
        Intent intent = new Intent(activity, OnLineMusicListActivity.class);
        intent.putExtra("music.type", contentBean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_music_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When statusBarApplied is true the title bar is padded down by the status bar height, so
        // its contents sit below the status bar.
        if (statusBarApplied) {
            mLayTitleBar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        }
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getListTitle());

        adapter = new OnlineMusicListAdapter(this);
        mLvMusic.setAdapter(adapter);
        mLvMusic.setOnItemClickListener((parent, view, position, id) -> {
            // The footer and the empty placeholder row have no song behind them.
            if (position >= musicList.size() || CVoiceApplication.getInstance().isBusy()) {
                return;
            }
            // Tapping the song the player already has toggles play and pause instead of restarting
            // it; any other song switches to the online engine and plays musicList from that
            // position.
            if (MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(position))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
            } else {
                switchPlayer();
                MusicPlayerManager.getInstance().playMusicCommand(musicList, position);
            }
            // Redraws the rows at once; the status listener redraws them again when the player
            // reports play or pause.
            adapter.notifyDataSetChanged();
        });
        mLvMusic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // onScroll runs many times while the list moves, so loading is what keeps a page from
            // being asked for twice; e.g. first 10, visible 10, total 20 gives 20 >= 20 and a
            // load.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row in sight asks for the next page, once, while pages remain.
                if (!loading && !musicList.isEmpty() && nextPage <= totalPage
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        // otherListeners belongs to the player singleton and outlives this screen, hence the
        // matching remove in onDestroy.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);

        // Without a network no request is sent; the refresh button on the error panel retries
        // through onViewClicked.
        if (AppUtils.isNetworkAvailable()) {
            startLoadingAnimation();
            loadPage();
        } else {
            mRlNetError.setVisibility(View.VISIBLE);
        }
    }

    public String getListTitle() {
        return ((MainMusicList.ContentBean) getIntent().getSerializableExtra("music.type")).getName();
    }

    /**
     * Online songs play on the online engine, as the sound scapes do.
     */
    public void switchPlayer() {
        MusicPlayerManager.getInstance().switchToOnline();
    }

    public void loadPage() {
        // Set before the request so the scroll listener cannot send a second one for the same
        // page.
        loading = true;
        MainMusicList.ContentBean contentBean = (MainMusicList.ContentBean) getIntent().getSerializableExtra("music.type");
        ApiManager2.getInstance().fetchMusicList(contentBean.getMusicTypeId(), nextPage, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body, unreadable text or a reply without content throws, and every
                    // such case ends in showError.
                    RadioInfo page = new Gson().fromJson(response.body().string(), RadioInfo.class);
                    showPage(page.getContent().getResult(), page.getContent().getPageNo(), page.getContent().getTotalPage());
                } catch (Exception e) {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showError();
            }
        });
    }

    /**
     * Appends one page; the footer row shows while more pages remain.
     */
    public void showPage(List<MusicInfo> songs, int pageNo, int totalPage) {
        // Cleared first so a later scroll can ask again.
        loading = false;
        stopLoadingAnimation();
        this.totalPage = totalPage;
        // Uses the reply's pageNo, not the number that was asked for.
        nextPage = pageNo + 1;
        if (songs != null) {
            musicList.addAll(songs);
        }
        mRlNetError.setVisibility(View.GONE);
        // Both flags follow whether pages remain: after page 2 of 3 nextPage is 3, so the footer
        // shows; after page 3 of 3 it is 4, so it goes.
        adapter.loadingMore = adapter.showFooter = nextPage <= totalPage;
        adapter.setItems(musicList);
    }

    /**
     * A failed first page shows the error panel; a failed later page keeps the songs shown.
     */
    public void showError() {
        // nextPage is left as it was, so scrolling to the end again retries the failed page.
        loading = false;
        stopLoadingAnimation();
        if (musicList.isEmpty()) {
            mRlNetError.setVisibility(View.VISIBLE);
        }
    }

    public void startLoadingAnimation() {
        // Guarded by loadingAnimation being null, so a second start while one runs does nothing;
        // stopLoadingAnimation nulls it to allow the next.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
            mImgLoading.startAnimation(loadingAnimation);
            mImgLoading.setVisibility(View.VISIBLE);
        }
    }

    public void stopLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
            mImgLoading.clearAnimation();
            mImgLoading.setVisibility(View.GONE);
        }
    }

    /**
     * runOnUiThread puts each redraw on the main thread, whichever thread the player calls from.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {
        @Override
        public void musicPlay() {
            runOnUiThread(() -> adapter.notifyDataSetChanged());
        }

        @Override
        public void musicPause() {
            runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    };

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the player stops calling into a finished screen.
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        super.onDestroy();
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.btnLeft) {
            finish();
        } else if (view.getId() == R.id.tv_network_refresh) {
            // Refresh hides the error panel and asks for nextPage again, which is still 1 when the
            // first page failed.
            if (AppUtils.isNetworkAvailable()) {
                mRlNetError.setVisibility(View.GONE);
                startLoadingAnimation();
                loadPage();
            } else {
                AppUtils.showToast(R.string.network);
            }
        }
    }
}
