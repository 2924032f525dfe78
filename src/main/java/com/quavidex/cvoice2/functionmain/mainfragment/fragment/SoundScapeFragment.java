/*
 * Shows a list of soundscape sections fetched from the network and plays their tracks through the
 * shared MusicPlayerManager. initData wires up the RecyclerView, the adapter callbacks and a
 * player status listener, then calls loadData when the network is available. loadData's Retrofit
 * callback fills contentList, the adapter and the two type lists, or shows the network error
 * layout. A tap on an item rebuilds musicInfoList from the tapped section and either toggles the
 * current track or starts the section as a new playlist. Player status events post adapter
 * refreshes through handler, and onDestroy undoes both the listener registration and any pending
 * posts.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import app.device.ui.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager2;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.adapter.SoundScapeRecycleViewAdapter;
import com.quavidex.cvoice2.functionmain.bean.MainSoundScape;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.quavidex.cvoice2.functionmusic.soundscape.activity.SoundScapeDetailActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:声音景观列表
 */
public class SoundScapeFragment extends BaseHomeFragment {

    /**
     * Assigned by SoundScapeFragment_ViewBinding from the inflated layout and set back to null on
     * unbind, which is why stopLoading and loadData check mImgLoading before touching it.
     */
    public RecyclerView mRecyclerView;
    /**
     * 加载显示的动画
     */
    public ImageView mImgLoading;
    public LinearLayout mRlNetError;

    /**
     * Sections from the last successful response, in the same order as the adapter data, so an
     * item click's position indexes straight into this list.
     */
    public List<MainSoundScape.ContentBean> contentList = new ArrayList<>();
    public SoundScapeRecycleViewAdapter adapter;
    public ArrayList<MusicInfo> musicInfoList = new ArrayList<>();
    /**
     * soundScapeTypes and requestTypes are filled with the same values: entry i is the type of
     * section i's first track, or an empty string for an empty section. Both go to the detail
     * screen with the tapped section index.
     */
    public ArrayList<String> soundScapeTypes = new ArrayList<>();
    public ArrayList<String> requestTypes = new ArrayList<>();
    /**
     * Player status callbacks post adapter refreshes through this handler, and onDestroy clears
     * its queue.
     */
    public Handler handler = new Handler();
    /**
     * Non-null only while the loading spinner runs. loadData starts a spinner only when this is
     * null, and stopLoading resets it to null.
     */
    public Animation loadingAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_scape;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so the player manager holds no reference to a
        // destroyed fragment.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SoundScapeRecycleViewAdapter(getActivity(), getActivity());
        mRecyclerView.setAdapter(adapter);
        // position selects the section and selectIndex the track within it. Clicks are ignored
        // while the application reports itself busy.
        adapter.setOnItemClickListener((int position, int selectIndex) -> {
            if (!CVoiceApplication.getInstance().isBusy()) {
                List<MainSoundScape.ContentBean.ResultBean> resultList = contentList.get(position).getSoundScapeList();
                List<MusicInfo> infoList = new ArrayList<>();
                for (MainSoundScape.ContentBean.ResultBean bean : resultList) {
                    MusicInfo musicInfo = new MusicInfo();
                    musicInfo.setTitle(bean.getName());
                    musicInfo.setType(bean.getType());
                    musicInfo.setAlbumUrl(bean.getLogo());
                    musicInfo.setUrl(bean.getUrl());
                    infoList.add(musicInfo);
                }
                // The shared list is refilled in place rather than replaced, and this same list
                // object is what playMusicCommand receives.
                musicInfoList.clear();
                musicInfoList.addAll(infoList);
                //去播放音乐
                if (MusicPlayerManager.getInstance().theSamePlayMusic(musicInfoList.get(selectIndex))) {
                    if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                        MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                    } else {
                        MusicPlayerManager.getInstance().startMusicByUserCommand();
                    }
                } else {
                    //切换模式
                    MusicPlayerManager.getInstance().switchToOnline();
                    //播放
                    MusicPlayerManager.getInstance().playMusicCommand(musicInfoList, selectIndex);
                }
                // Redraws all rows after the player state was changed by the tap.
                adapter.notifyDataSetChanged();
            }
        });

        // The detail screen gets the tapped section index and both type lists, which stay empty
        // until a load has succeeded.
        adapter.setOnMoreClickListener(postion -> {
            Intent intent = new Intent(getActivity(), SoundScapeDetailActivity.class);
            intent.putExtra("soundscape.index", postion);
            intent.putStringArrayListExtra("soundscape.type.list", soundScapeTypes);
            intent.putStringArrayListExtra("soundscape.request.type.list", requestTypes);
            startActivity(intent);
        });

        // With no network at start, only the error layout is shown; onViewClicked retries later.
        if (AppUtils.isNetworkAvailable()) {
            loadData();
        } else {
            mRlNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calling this while no animation is running does nothing.
     */
    public void stopLoading() {
        if (null != loadingAnimation) {
            //先停止旋转，然后清空该动画对象，最后隐藏图片
            loadingAnimation.cancel();
            loadingAnimation = null;
            if (mImgLoading != null) {
                mImgLoading.clearAnimation();
                mImgLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the spinner unless one is already running, then requests the list; each callback
     * stops the spinner first. On a retry, the old lists stay until a successful response replaces
     * them.
     */
    public final void loadData() {
        //加载图片动画
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
            if (mImgLoading != null) {
                mImgLoading.startAnimation(loadingAnimation);
                mImgLoading.setVisibility(View.VISIBLE);
            }
        }

        ApiManager2.getInstance().fetchSoundScapeList(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();

                String json = null;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body once. An IOException leaves json null, and
                        // that is then handled below as an empty response.
                        json = body.string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(json)) {
                    mRlNetError.setVisibility(View.VISIBLE);
                } else {
                    Gson gson = new Gson();
                    MainSoundScape mainSoundScape = gson.fromJson(json, MainSoundScape.class);
                    // Only ret 0 counts as success. Any other value shows the error layout and
                    // keeps the previous content.
                    if (mainSoundScape.getRet() == 0) {
                        List<MainSoundScape.ContentBean> nList = mainSoundScape.getContent();
                        contentList.clear();
                        contentList.addAll(nList);
                        adapter.setData(nList);

                        soundScapeTypes.clear();
                        requestTypes.clear();
                        for (int i = 0; i < nList.size(); i++) {
                            // Each section's type is taken from its first entry; an empty section
                            // gets an empty type so the lists stay in step.
                            List<MainSoundScape.ContentBean.ResultBean> sectionList = nList.get(i).getSoundScapeList();
                            String requestType = sectionList.isEmpty() ? "" : sectionList.get(0).getType();
                            requestTypes.add(requestType);
                            soundScapeTypes.add(requestType);
                        }
                    } else {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // A failed request stops the spinner and shows the error layout; the list keeps
                // whatever it last held.
                stopLoading();
                mRlNetError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Defers notifyAdapterChanged to a later message on the fragment's handler instead of running
     * it inside the player callback.
     */
    public static void notifyAdapterLater(SoundScapeFragment f) {
        f.handler.post(f::notifyAdapterChanged);
    }

    public void notifyAdapterChanged() {
        // adapter is null until initData has run.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * All three status events only trigger a deferred refresh of the list.
     */
    public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {

        @Override
        public void musicPlay() {
            notifyAdapterLater(SoundScapeFragment.this);
        }

        @Override
        public void musicPause() {
            notifyAdapterLater(SoundScapeFragment.this);
        }

        @Override
        public void musicError() {
            notifyAdapterLater(SoundScapeFragment.this);
        }
    };

    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        // Drops refreshes that are still queued, so none of them run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Bound to the refresh button by the view binding. When online it hides the error layout and
     * reloads; otherwise it shows a toast.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_network_refresh) {
            if (AppUtils.isNetworkAvailable()) {
                mRlNetError.setVisibility(View.GONE);
                loadData();
            } else {
                AppUtils.showToast(R.string.network);
            }
        }
    }
}
