/*
 * Shows one province's radio stations as a paged list and plays the station the user taps.
 * onCreate reads the province code from the arguments, and initData sets up the list and requests
 * the first page. loadPage appends each returned page to musicList and tells the adapter whether
 * more pages remain. The request callbacks switch the spinner, the network error view and the
 * no-stations view. A listener registered with the music player manager in initData, and removed
 * in onDestroy, redraws the rows on play and prepare events, but only while the fragment is
 * resumed.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.LogStringUtils;
import app.music.ChinaRadioScrollListener;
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
import com.quavidex.cvoice2.functionmain.adapter.ChinaRadioItemAdapter;
import com.quavidex.cvoice2.functionmain.bean.RadioInfo;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ChinaRadioItemFragment extends BaseHomeFragment {
    public RecyclerView mRvChinaRadio;
    public ImageView mImgLoading;
    public LinearLayout mRlNetError;
    public LinearLayout mLlNoFm;

    /**
     * Both come from the fragment arguments in onCreate, and provinceCode is sent with every page
     * request.
     */
    public String tagName;
    public String provinceCode;
    /**
     * Holds every station loaded so far, page after page. When it is empty, initData fetches, and
     * a failure shows the error view instead of leaving the old rows.
     */
    public ArrayList<MusicInfo> musicList = new ArrayList<>();
    public ChinaRadioItemAdapter adapter;
    public Animation loadingAnimation;
    public Handler handler = new Handler();
    /**
     * nextPage starts at 1 and only moves on a parsed response with totalPage above zero. A failed
     * request leaves it unchanged, so a retry asks for the same page.
     */
    public int totalPage;
    /**
     * False while a request is pending, and true after either callback.
     */
    public boolean loadFinished = false;
    public int nextPage = 1;
    /**
     * Set in onResume and cleared in onPause; the music listener refreshes the adapter only while
     * it is true.
     */
    public boolean isResumed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments both fields stay null, and provinceCode is then passed as null to the
        // request.
        if (bundle != null) {
            tagName = bundle.getString("name");
            provinceCode = bundle.getString("chinaradio_province_code");
            AppUtils.log(LogStringUtils.newBuilderFrom("onCreate..provinceCode:").append(provinceCode).append(" mTagName:").append(tagName).toString());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads and starts the spinner only when none is held, so repeated calls while it is running
     * do nothing. A non-null loadingAnimation is what marks it running, and any exception while
     * starting it is swallowed.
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
     * Does nothing when no spinner is held. Clearing the field lets the next startLoadingAnimation
     * load a fresh animation.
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
     * Calls onLoadMore when scrolling comes to rest with the last item fully visible and the
     * latest scroll moved down. The layout manager must be a LinearLayoutManager for the cast to
     * hold.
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
                // Example: with 20 items, stopping at completely visible position 19 (20 - 1)
                // after a downward scroll triggers onLoadMore; reaching the end by scrolling up
                // does not.
                if (lastVisiblePosition == totalCount - 1
                        && scrolledDown) {
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the most recent delta counts, so a final small upward move cancels the trigger.
            scrolledDown = (dy > 0);
        }

        public abstract void onLoadMore();
    }

    /**
     * Requests page nextPage for the province. The two callbacks stop the spinner differently: a
     * failure stops it only when the list is empty, while any response stops it.
     */
    public final void loadPage() {
        loadFinished = false;
        ApiManager2.getInstance().fetchCnRadioList(provinceCode, nextPage, new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                AppUtils.log(LogStringUtils.newBuilderFrom("onFailure").append(provinceCode).toString());
                loadFinished = true;
                BaseActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.hideLoading();
                }
                // Rows from earlier pages stay on screen after a later page fails; the error view
                // appears only when nothing has loaded.
                if (musicList.size() == 0) {
                    stopLoadingAnimation();
                    mRlNetError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loadFinished = true;
                BaseActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.hideLoading();
                }
                stopLoadingAnimation();
                try {
                    // A null body (non-2xx response) or an unreadable one is handled by the catch
                    // below like a failed request.
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new IOException("empty response body");
                    }
                    String jsonString = body.string();
                    Gson gson = new Gson();
                    final RadioInfo chinaRadioList = gson.fromJson(jsonString, RadioInfo.class);
                    if (chinaRadioList == null || chinaRadioList.getContent() == null) {
                        throw new IOException("unreadable response body");
                    }

                    List<MusicInfo> musicInfoList = chinaRadioList.getContent().getResult();
                    totalPage = chinaRadioList.getContent().getTotalPage();
                    // A totalPage of zero or less means the province has no stations, so the no-FM
                    // view is shown and nextPage stays as it was.
                    if (totalPage > 0) {
                        int pageNo = chinaRadioList.getContent().getPageNo();
                        // nextPage follows the server's pageNo rather than counting locally. For
                        // example, pageNo 3 with totalPage 3 gives nextPage 4, so
                        // setLoading(false) runs below.
                        nextPage = pageNo + 1;
                        if (musicInfoList != null) {
                            musicList.addAll(musicInfoList);
                        }
                        AppUtils.log("countChinaRadio =" + nextPage + "--------totalPageChinaRadio==" + totalPage);
                        if (nextPage <= totalPage) {
                            adapter.setLoading(true);
                        } else {
                            adapter.setLoading(false);
                        }
                        // The whole accumulated list is handed to the adapter after each page, not
                        // just the new items.
                        adapter.setData(musicList);
                    } else {
                        mLlNoFm.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    if (musicList.size() == 0) {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 异步加载列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvChinaRadio.setHasFixedSize(true);
        mRvChinaRadio.setLayoutManager(linearLayoutManager);

        adapter = new ChinaRadioItemAdapter(getActivity());
        mRvChinaRadio.setAdapter(adapter);

        mRvChinaRadio.addOnScrollListener(new ChinaRadioScrollListener(this));

        // Ignores taps past the end of the list and taps while the application reports busy.
        // Tapping the station already playing toggles pause and resume. Any other station switches
        // the player to radio and plays the whole list from that position.
        adapter.setOnItemClickListener(position -> {
            if (position >= musicList.size() ||
                    CVoiceApplication.getInstance().isBusy()) {
                return;
            }
            if (MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(position))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
            } else {
                MusicPlayerManager.getInstance().switchToRadio();
                MusicPlayerManager.getInstance().playMusicCommand(musicList, position);
                // Redraws every row after a new station is chosen.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(musicList);

        // Fetches only when nothing is held yet, so stations already in musicList are shown again
        // without a new request.
        if (musicList.size() == 0) {
            startLoadingAnimation();
            loadPage();
        }
        // Pairs with the removal in onDestroy.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);

    }

    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        // Drops pending refresh posts so none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes here because listener events that arrive while the fragment is paused skip
        // their refresh.
        isResumed = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each callback returns early when context is null. Otherwise it posts the refresh to the
     * handler, so adapter calls run on the handler's looper instead of the thread that delivered
     * the event.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {
        @Override
        public void musicPlay() {
            LogPrint.e("musicPlay");
            if (context == null) {
                return;
            }
            handler.post(() -> {
                if (isResumed && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void musicPreparing() {
            super.musicPreparing();
            LogPrint.e("musicPreparing");
            if (context == null) {
                return;
            }
            handler.post(() -> {
                if (isResumed && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_china_radio_item;
    }


    /**
     * Retry reloads nextPage, which a failed request leaves unchanged. With no network it only
     * shows a toast, and the error view stays.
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
