/*
 * Shows a paged list of international radio stations and plays the station the user taps. When the
 * network is up, initData sets up the list and requests the first page. loadPage appends each page
 * to radioList, updates nextPage and totalPage, and tells the adapter whether more remain.
 * refreshList and showEmptyOrError switch between the list, the spinner and the error view. A
 * listener added to the music player manager in initData, and removed in onDestroy, redraws rows
 * on play and prepare events while the list is visible.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.InternationalRadioScrollListener;
import app.net.ApiManager2;
import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.activity.MainActivity;
import com.quavidex.cvoice2.functionmain.adapter.InternationalRadioAdapter;
import com.quavidex.cvoice2.functionmain.bean.RadioInfo;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class InternationalRadioFragment extends BaseHomeFragment {
    public ImageView mImgLoading;
    public LinearLayout mRlNetError;
    public RecyclerView mRvInternationalRadio;

    /**
     * All stations loaded so far. When it is empty, a failure shows the error view.
     */
    public ArrayList<MusicInfo> radioList = new ArrayList<>();
    public int totalPage;
    /**
     * Page to request next. It starts at 1 and is set from the server's pageNo on each parsed
     * response.
     */
    public int nextPage = 1;
    /**
     * True while a request is pending and false after either callback; the province list's
     * loadFinished has the opposite sense.
     */
    public boolean loading = false;
    public InternationalRadioAdapter adapter;
    public Animation loadingAnimation;
    /**
     * The music listener posts its refreshes here, and onDestroy clears them.
     */
    public Handler handler = new Handler();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_internal_radio;
    }

    /**
     * Calls onLoadMore when scrolling comes to rest with the last item fully visible and the
     * latest scroll delta positive (downward).
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        public boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalCount = linearLayoutManager.getItemCount();
                // Example: with 30 items, resting at completely visible position 29 after a
                // downward scroll loads more.
                if (lastVisiblePosition == totalCount - 1
                        && scrolledDown) {
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = (dy > 0);
        }

        public abstract void onLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvInternationalRadio.setHasFixedSize(true);
        mRvInternationalRadio.setLayoutManager(linearLayoutManager);

        adapter = new InternationalRadioAdapter(getActivity());
        mRvInternationalRadio.setAdapter(adapter);
        mRvInternationalRadio.addOnScrollListener(new InternationalRadioScrollListener(this));
        // Taps past the end of the list, or while the application reports busy, are ignored. The
        // current station toggles pause and resume. Another station switches the player to radio
        // and plays radioList from that position.
        adapter.setOnItemClickListener(position -> {
            if (position >= radioList.size() ||
                    CVoiceApplication.getInstance().isBusy()) {
                return;
            }
            if (MusicPlayerManager.getInstance().theSamePlayMusic(radioList.get(position))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
            } else {
                MusicPlayerManager.getInstance().switchToRadio();
                MusicPlayerManager.getInstance().playMusicCommand(radioList, position);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(radioList);
        // Hides any earlier error, then either loads or, when offline, shows the error without a
        // request. Unlike the province list, this requests nextPage even if radioList already has
        // items.
        mRlNetError.setVisibility(View.GONE);
        if (AppUtils.isNetworkAvailable()) {
            startLoadingAnimation();
            loadPage();
        } else {
            mRlNetError.setVisibility(View.VISIBLE);
        }
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);
    }

    /**
     * Starts the spinner only when none is held; the non-null field marks it running, and any
     * exception while starting it is swallowed.
     */
    public final void startLoadingAnimation() {
        if (null == loadingAnimation) {
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.loading_animation);
            if (null != mImgLoading) {
                try {
                    mImgLoading.startAnimation(loadingAnimation);
                    mImgLoading.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            }
        }
    }

    /**
     * No-op without a held spinner. Clearing the field lets the next start load a new animation.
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

    /**
     * Requests page nextPage. A failure or a missing body goes to showEmptyOrError. A body that
     * Gson reads as null returns after the spinner has stopped, leaving the views as they are.
     */
    public void loadPage() {
        loading = true;
        ApiManager2.getInstance().fetchRadioList(nextPage, new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                BaseActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.hideLoading();
                }
                showEmptyOrError();
                loading = false;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoadingAnimation();
                try {
                    loading = false;
                    BaseActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.hideLoading();
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        // A missing body is treated like a failed request.
                        showEmptyOrError();
                        return;
                    }
                    String jsonString = body.string();
                    Gson gson = new Gson();
                    RadioInfo radioInfo = gson.fromJson(jsonString, RadioInfo.class);
                    if (radioInfo == null) {
                        return;
                    }
                    // nextPage is set before the result check, so a page without a result list
                    // still moves paging on.
                    nextPage = radioInfo.getContent().getPageNo() + 1;
                    if (radioInfo.getContent().getResult() == null) {
                        return;
                    }
                    totalPage = radioInfo.getContent().getTotalPage();
                    List<MusicInfo> musicInfoList = radioInfo.getContent().getResult();
                    radioList.addAll(musicInfoList);
                    // setLoading is given the "more pages remain" flag; for example, pageNo 1
                    // with totalPage 2 gives nextPage 2, which is true.
                    if (nextPage <= totalPage) {
                        adapter.setLoading(true);
                    } else {
                        adapter.setLoading(false);
                    }
                    refreshList();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gives the adapter the full list. Once the list holds any station, the error view is swapped
     * for the list, and the spinner is stopped in either case.
     */
    public void refreshList() {
        adapter.setData(radioList);
        if (radioList.size() != 0) {
            mRlNetError.setVisibility(View.GONE);
            mRvInternationalRadio.setVisibility(View.VISIBLE);
        }
        stopLoadingAnimation();
    }

    /**
     * Acts only when nothing has loaded, so a failed later page keeps the existing rows.
     */
    public void showEmptyOrError() {
        if (radioList.size() == 0) {
            mRlNetError.setVisibility(View.VISIBLE);
            stopLoadingAnimation();
        }
    }

    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        // Removes pending refresh posts so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Both callbacks post the refresh to the handler and redraw only while the list view is
     * visible. Unlike the province fragment, there is no context or resume check.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {

        @Override
        public void musicPlay() {
            LogPrint.e("musicPlay");
            handler.post(() -> {
                if (mRvInternationalRadio.getVisibility() == View.VISIBLE
                        && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void musicPreparing() {
            super.musicPreparing();
            LogPrint.e("musicPreparing");
            handler.post(() -> {
                if (mRvInternationalRadio.getVisibility() == View.VISIBLE
                        && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        }


    };


    /**
     * Retry clears the error view, restarts the spinner and requests nextPage again. When offline
     * it shows a toast and nothing else.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_network_refresh) {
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
