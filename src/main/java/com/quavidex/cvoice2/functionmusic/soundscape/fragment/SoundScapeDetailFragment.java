/*
 * Shows one soundscape category as a three-column grid of tracks and drives playback from it.
 * initData registers a player listener, sizes the grid cells, and either starts the first fetch or
 * shows the network-error view. loadMusicList requests page pageNo of typeName, turns the results
 * into MusicInfo entries in musicList and refreshes GridAdapter. Tapping a cell toggles or starts
 * playback through MusicPlayerManager. Player events post refreshes through handler, and these are
 * held in pendingRefresh while the fragment is hidden and not resumed.
 */
package com.quavidex.cvoice2.functionmusic.soundscape.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;
import app.music.soundscape.LoadMoreScrollListener;
import app.net.ApiManager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.bean.SoundScapeTypeDetail;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.quavidex.cvoice2.functionmain.weight.GridDividerItemDecoration;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;
import com.quavidex.cvoice2.functionmusic.soundscape.activity.SoundScapeDetailActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundScapeDetailFragment extends BaseHomeFragment {

    public RecyclerView mRecyclerView;
    public LinearLayout mRlNetError;

    public ImageView mImgLoading;

    public String typeName;
    /**
     * Page count reported by the last successful response.
     */
    public int totalPages;
    /**
     * Next page to request. It starts at 1 and becomes the server's page number plus one after
     * each successful response.
     */
    public int pageNo = 1;
    /**
     * idle is set to false while a request is running and back to true when it ends.
     */
    public boolean idle = true;

    public Animation loadingAnimation;

    /**
     * Backs GridAdapter and is handed whole to the player when a new track starts. Page 1 replaces
     * its contents, and later pages are appended.
     */
    public ArrayList<MusicInfo> musicList = new ArrayList<>();
    public GridAdapter gridAdapter;
    /**
     * Cell size in pixels, computed once in initData and applied to every cell in
     * onBindViewHolder.
     */
    public int gridItemWidth;
    public float gridItemHeight;

    /**
     * Bound to the looper of the thread that constructs the fragment. scheduleRefresh posts to it,
     * so each refresh runs there instead of inside the player callback.
     */
    public Handler handler = new Handler();
    public boolean hidden;// Fragment 是否隐藏
    public boolean resumed;// Fragment 是否被重新恢复
    public boolean pendingRefresh;// 数据是否改变了

    /**
     * Registered with the player in initData and removed in onDestroy. Play, pause and error each
     * lead to one grid refresh through scheduleRefresh.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {

        @Override
        public void musicPlay() {
            scheduleRefresh(SoundScapeDetailFragment.this);
        }

        @Override
        public void musicPause() {
            scheduleRefresh(SoundScapeDetailFragment.this);
        }

        @Override
        public void musicError() {
            scheduleRefresh(SoundScapeDetailFragment.this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_scape_detal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // typeName comes from the soundscape.type argument set by the activity's adapter; without
        // arguments it stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeName = arguments.getString("soundscape.type");
            AppUtils.log("typeName==" + typeName);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);

        int mRecyclerViewPaddingLeft = AppUtils.dpToPx(15.0F);
        int mRecyclerViewPadding = AppUtils.dpToPx(12.0F);
        int mRecyclerViewPaddingTop = AppUtils.dpToPx(10.0F);

        // Take a 1080-pixel-wide display at 3 pixels per dp: the paddings are 45, 36 and 30, so
        // displayWidth = 1080 - (45 + 36) * 2 = 918. Each cell is then 918 / 3 = 306 wide. Its
        // height is the sp14 dimension plus 306 * 130 / 107 = 371 (integer division) plus 30.
        int displayWidth = AppUtils.getDisplayMetrics2(getActivity()).widthPixels - (mRecyclerViewPaddingLeft + mRecyclerViewPadding) * 2;
        gridItemWidth = ((displayWidth) / 3);
        gridItemHeight = getResources().getDimension(R.dimen.sp14) + (gridItemWidth * 130 / 107) + mRecyclerViewPaddingTop;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanCount(3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int itemSpacing = AppUtils.dpToPx(10.0F);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity(), itemSpacing, itemSpacing, true));
        gridAdapter = new GridAdapter();
        mRecyclerView.setAdapter(gridAdapter);
        // Scroll-driven loading of further pages is left to LoadMoreScrollListener, which is
        // handed this fragment.
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        // Ignored while the application reports busy or the list is empty. Tapping the current
        // track pauses or resumes it. Any other track calls switchToOnline and then passes the
        // whole list and the position to playMusicCommand. All cells are rebound afterwards so the
        // play icons follow the new state.
        gridAdapter.onItemClickListener = position -> {
            if (!CVoiceApplication.getInstance().isBusy() && musicList.size() > 0) {
                if (MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(position))) {
                    //暂停
                    if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                        MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                        //继续
                    } else {
                        MusicPlayerManager.getInstance().startMusicByUserCommand();
                    }
                } else {
                    MusicPlayerManager.getInstance().switchToOnline();
                    MusicPlayerManager.getInstance().playMusicCommand(musicList, position);
                }
                gridAdapter.notifyDataSetChanged();

            }
        };
        // 检查网络
        if (AppUtils.isNetworkAvailable()) {
            // Without a network the grid is hidden behind the error view and nothing is fetched;
            // tv_network_refresh retries through onViewClicked.
            showLoading();
            loadMusicList();
        } else {
            mRlNetError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && pendingRefresh) {
            pendingRefresh = false;
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
        if (pendingRefresh) {
            pendingRefresh = false;
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // resumed is cleared in onStop, not onPause, so a paused but still started fragment keeps
        // refreshing at once.
        super.onStop();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // Unregistering the listener and dropping posted callbacks stops refreshes from reaching
        // the adapter after the fragment is gone.
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void scheduleRefresh(SoundScapeDetailFragment fragment) {
        // A refresh is deferred only when the fragment is both not resumed and hidden. If it is
        // either resumed or visible, the adapter is notified right away.
        fragment.handler.post(() -> {
            if (!fragment.resumed && fragment.hidden) {
                fragment.pendingRefresh = true;// 标记准备刷新
                return;
            }
            fragment.gridAdapter.notifyDataSetChanged();// 通知 gridAdapter.getItemCount() 数据改变了执行回调
        });
    }

    public void onViewClicked(View view) {
        // Retry from the error view: when online, a fresh fetch of the current pageNo starts;
        // otherwise a toast is shown and the error view stays.
        if (view.getId() == R.id.tv_network_refresh) {
            if (app.device.ui.AppUtils.isNetworkAvailable()) {
                mRlNetError.setVisibility(View.GONE);
                showLoading();
                loadMusicList();
            } else {
                AppUtils.showToast(R.string.network);
            }
        }
    }

    public final void loadMusicList() {
        // Marks a request as running; both callbacks set idle back to true.
        idle = false;
        ApiManager2.getInstance().fetchSoundScapesByType(typeName, pageNo, new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A null context ends the callback before any view is touched; onResponse uses the
                // same check.
                if (SoundScapeDetailFragment.this.context == null) {
                    return;
                }
                idle = true;
                // Both this fragment's spinner and the activity's loading indicator are hidden
                // before the error view replaces the grid.
                hideLoading();
                BaseActivity activity = (SoundScapeDetailActivity) getActivity();
                if (activity != null) {
                    activity.hideLoading();
                }
                mRecyclerView.setVisibility(View.GONE);
                mRlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (SoundScapeDetailFragment.this.context == null) {
                    return;
                }
                idle = true;
                hideLoading();
                BaseActivity activity = (SoundScapeDetailActivity) getActivity();
                if (activity != null) {
                    activity.hideLoading();
                }
                try {
                    // The body may be read only once. A JSON mismatch from Gson, or a null content
                    // or result, falls through to the error view below.
                    String responseStr = response.body().string();
                    SoundScapeTypeDetail soundScapeTypeDetail = new Gson().fromJson(responseStr, SoundScapeTypeDetail.class);
                    // A ret of 0 marks success; any other value shows the error view.
                    if (soundScapeTypeDetail.getRet() == 0) {
                        SoundScapeTypeDetail.ContentBean contentBean = soundScapeTypeDetail.getContent();
                        List<SoundScapeTypeDetail.ContentBean.ResultBean> resultBeanList = contentBean.getResult();
                        List<MusicInfo> musicInfos = new ArrayList<>();
                        // Each result becomes a MusicInfo with its name as the title, its type,
                        // its logo as the album URL, and its url.
                        for (SoundScapeTypeDetail.ContentBean.ResultBean resultBean : resultBeanList) {
                            MusicInfo musicInfo = new MusicInfo();
                            musicInfo.setTitle(resultBean.getName());
                            musicInfo.setType(resultBean.getType());
                            musicInfo.setAlbumUrl(resultBean.getLogo());
                            musicInfo.setUrl(resultBean.getUrl());
                            musicInfos.add(musicInfo);
                        }
                        // The next request continues after the page the server returned, so a
                        // response for page 2 sets pageNo to 3.
                        pageNo = contentBean.getPageNo() + 1;
                        totalPages = contentBean.getTotalPage();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The first page replaces the list; each later page is appended to it.
                        if (contentBean.getPageNo() == 1) {
                            musicList.clear();
                        }
                        musicList.addAll(musicInfos);
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mRlNetError.setVisibility(View.VISIBLE);
                    }

                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    mRecyclerView.setVisibility(View.GONE);
                    mRlNetError.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class GridAdapter extends RecyclerView.Adapter {
        /**
         * Set once in initData; onClickView checks it for null before calling it.
         */
        public OnItemClickListener onItemClickListener;

        @Override
        public int getItemCount() {

            return musicList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_soundscape_recycle_item_gridview, parent, false);
            return new ViewHolderGrid(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolderGrid viewHolderGrid = (ViewHolderGrid) holder;
            viewHolderGrid.mTvName.setText(musicList.get(position).getTitle());

            // Every bind resizes the cell to the size computed in initData by editing the existing
            // layout params in place.
            ViewGroup.LayoutParams params = viewHolderGrid.linearlayout.getLayoutParams();
            params.width = gridItemWidth;
            params.height = (int) gridItemHeight;
            // The same image serves as the placeholder while loading, on a failed load, and when
            // the album URL is null.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.sound_sence)
                    .error(R.mipmap.sound_sence)
                    .fallback(R.mipmap.sound_sence);

            Glide.with(context)
                    .load(musicList.get(position).getAlbumUrl())
                    .apply(options)
                    .into(viewHolderGrid.imageView);

            // onClickView reads the position stored in this tag to find the tapped item.
            viewHolderGrid.linearlayout.setTag(position);

            // The status icon is selected only for the track the player reports as current, and
            // only while it is playing. Every other cell is reset, because cell views are
            // recycled.
            boolean isPlay = (musicList.size() > 0) && MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(position));
            if (isPlay) {
                boolean musicPlayingCommand = MusicPlayerManager.getInstance().isMusicPlayingCommand();
                viewHolderGrid.mPlayStatus.setSelected(musicPlayingCommand);
            } else {
                viewHolderGrid.mPlayStatus.setSelected(false);
            }
        }

        public class ViewHolderGrid extends RecyclerView.ViewHolder {

            public TextView mTvName;
            public LinearLayout linearlayout;
            public ImageView mPlayStatus;
            public MyImageVIew imageView;

            public ViewHolderGrid(@NonNull View itemView) {
                super(itemView);
                // ButterKnife.bind fills these fields through the matching _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }

            public void onClickView(View view) {
                int position = (int) view.getTag();

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Calls onLoadMore when scrolling comes to rest with the last item fully visible and the last
     * scroll step moving down. With 12 items, for example, position 11 must be completely visible.
     * The layout manager must be a LinearLayoutManager, and GridLayoutManager is one.
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        public boolean isScrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                    && isScrollingDown) {
                onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isScrollingDown = dy > 0;
        }

        public abstract void onLoadMore();
    }

    public final void showLoading() {
        // Starts the spinner only when none is running, so repeated calls do not restart it. A
        // failure to start it is ignored, and loadingAnimation still stays set.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
            if (mImgLoading != null) {
                try {
                    mImgLoading.startAnimation(loadingAnimation);
                    mImgLoading.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }
        }
    }


    public void hideLoading() {
        // Does nothing unless showLoading ran. Clearing loadingAnimation lets the next showLoading
        // start the spinner again.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
            if (mImgLoading != null) {
                mImgLoading.clearAnimation();
                mImgLoading.setVisibility(View.GONE);
            }
        }
    }

}
