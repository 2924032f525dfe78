/*
 * Shows the device's local songs as a list under a header holding counts and shortcut rows, and
 * plays them through the shared MusicPlayerManager. initData builds the header and adapter and
 * then calls loadLocalMusic, which asks for storage permission and copies the repository's songs
 * into musicList and the adapter. Row taps and the header's play-all hand musicList to the player,
 * so its positions must line up with the adapter rows below the header. A player listener
 * registered in onCreate refreshes the list on play and pause events, and while the fragment is
 * stopped that refresh waits for onResume.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import app.device.ui.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.music.local.LocalMusicRepository;
import app.device.spp.SppDeviceManager;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.adapter.LocalPlaylistAdapter;
import com.quavidex.cvoice2.functionmain.fragment.BaseHomeFragment;
import com.quavidex.cvoice2.functionmusic.activity.LocalMusicAlbumActivity;
import com.quavidex.cvoice2.functionmusic.activity.LocalMusicArtistActivity;
import com.quavidex.cvoice2.functionmusic.activity.LocalMusicGenrelActivity;
import com.quavidex.cvoice2.functionmusic.activity.TfUMusicGenreActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicFragment extends BaseHomeFragment {
    /**
     * Cleared and refilled in place by each load, so this list object stays the same across loads.
     */
    public ArrayList<MusicInfo> musicList = new ArrayList<>();
    public LocalPlaylistAdapter playlistAdapter;
    /**
     * stopped is true between onStop and onResume. pendingRefresh records that a player event
     * arrived during that time.
     */
    public boolean stopped, pendingRefresh;
    /**
     * Uses the looper of the thread that constructs the fragment; player events are posted through
     * it.
     */
    public Handler handler = new Handler();

    @SuppressLint("CheckResult")
    public final void loadLocalMusic() {
        // RxPermissions emits true only if both storage permissions are granted. Otherwise the
        // refresh layout is shown so the user can retry through img_refresh.
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            AppUtils.log("aBoolean==" + granted);
            if (granted) {
                layRefresh.setVisibility(View.GONE);
                musicList.clear();
                List<MusicInfo> tempList = LocalMusicRepository.getInstance().getMusicList();
                musicList.addAll(tempList);
                // headerHolder is set in initData, and this check covers a call before that.
                // Example: with 12 songs, the playlist string's format argument is 12.
                if (headerHolder != null)
                    headerHolder.mTvPlayListNum.setText(getString(R.string.playlist, musicList.size()));
                if (musicList.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                    // The adapter keeps its own items list, so the songs are copied into it rather
                    // than shared.
                    if (playlistAdapter != null) {
                        playlistAdapter.items.clear();
                        playlistAdapter.items.addAll(musicList);
                        playlistAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                layRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener goes into a list on the singleton player manager. It is removed in
        // onDestroy, or the singleton would keep the fragment alive.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);
    }

    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
        // Drops refreshes still queued by notifyIfAttached so none of them runs after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        // One refresh covers any number of play and pause events received while the fragment was
        // stopped.
        if (pendingRefresh) {
            pendingRefresh = false;
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    public final MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {
        @Override
        public void musicPlay() {
            notifyIfAttached();
        }

        @Override
        public void musicPause() {
            notifyIfAttached();
        }
    };

    /**
     * Skips events while context is null. Otherwise the refresh runs on the handler's thread
     * rather than the caller's, and if the fragment is stopped it only sets pendingRefresh.
     */
    private void notifyIfAttached() {
        if (null == context) return;
        handler.post(() -> {
            if (stopped) pendingRefresh = true;
            else playlistAdapter.notifyDataSetChanged();
        });
    }

    public ViewHolder headerHolder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_music;
    }

    public ListView mLvPlayList;
    public FrameLayout mLlEmpty;
    public LinearLayout layRefresh;

    /**
     * Only the refresh icon of the permission-denied layout is bound to this method, so a tap
     * retries the permission request and the load.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_refresh:
                loadLocalMusic();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Inflated without a parent because the view becomes a ListView header below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_header_view, null, false);
        headerHolder = new ViewHolder(getActivity(), view);
        headerHolder.mTvPlayListNum.setText(getString(R.string.playlist, 0));
        // Singer and album counts are read once here; loadLocalMusic updates only the playlist
        // count.
        ArrayList<String> artistNames = LocalMusicRepository.getInstance().getArtistNames();
        ArrayList<String> albumNames = LocalMusicRepository.getInstance().getAlbumNames();
        TextView tvSingerNum = view.findViewById(R.id.tv_singer_num);
        TextView tvAlbumNum = view.findViewById(R.id.tv_album_num);
        tvSingerNum.setText(getString(R.string.person, artistNames.size()));
        tvAlbumNum.setText(getString(R.string.albums, albumNames.size()));
        playlistAdapter = new LocalPlaylistAdapter(getActivity());
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        mLvPlayList.addHeaderView(view);
        mLvPlayList.setAdapter(playlistAdapter);
        // Positions include header rows. With the one header, a tap at position 3 gives
        // curPosition 2, the third song, and a tap at position 0 hits the header and is ignored.
        mLvPlayList.setOnItemClickListener((parent, view1, position, id) -> {
            int headerViewsCount = mLvPlayList.getHeaderViewsCount();
            AppUtils.log("headerViewsCount==" + headerViewsCount);
            if (position < headerViewsCount) return;
            int curPosition = position - headerViewsCount;
            // While the application reports busy, taps are ignored.
            if (CVoiceApplication.getInstance().isBusy()) return;
            // Tapping the song already loaded in the player toggles pause and play. Any other song
            // switches the player to the local source and plays musicList from that index.
            if (MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(curPosition))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand())
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                else MusicPlayerManager.getInstance().startMusicByUserCommand();
            } else {
                MusicPlayerManager.getInstance().switchToLocal();
                MusicPlayerManager.getInstance().playMusicCommand(musicList, curPosition);
            }
            // Redraws the rows after the player state is changed by the tap.
            playlistAdapter.notifyDataSetChanged();
        });
        loadLocalMusic();
    }

    /**
     * Holder for the list's header view. As an inner class it uses the fragment's musicList,
     * getActivity and startActivity. ButterKnife.bind fills its fields and click listeners through
     * LocalMusicFragment$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends View {
        public TextView mTvPlayListNum;

        public RelativeLayout mRlGenreTF;
        public RelativeLayout mRlGenreUSB;

        public View mUSB;
        public View mTF;

        public ViewHolder(Context context, View itemView) {
            super(context);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Receives clicks from all six header rows wired in the binding. The album, singer and
         * genre rows each open their own browse screen.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_album:
                    startActivity(new Intent(getActivity(), LocalMusicAlbumActivity.class));
                    break;
                case R.id.rl_singer:
                    startActivity(new Intent(getActivity(), LocalMusicArtistActivity.class));
                    break;
                case R.id.rl_genre:
                    startActivity(new Intent(getActivity(), LocalMusicGenrelActivity.class));
                    break;
                case R.id.play_all:
                    // Play-all uses the same busy guard as row taps and starts musicList from
                    // index 0.
                    if (CVoiceApplication.getInstance().isBusy()) return;
                    MusicPlayerManager.getInstance().switchToLocal();
                    MusicPlayerManager.getInstance().playMusicCommand(musicList, 0);
                    break;
                case R.id.rl_genre_tf:
                    // The TF and USB rows set the device work mode to 1 and 2 respectively, then
                    // open the same genre screen with a title taken from the matching string.
                    SppDeviceManager.getInstance().setWorkMode((byte) 1);
                    TfUMusicGenreActivity.start(getActivity(), getString(R.string.genre_tf));
                    break;
                case R.id.rl_genre_usb:
                    SppDeviceManager.getInstance().setWorkMode((byte) 2);
                    TfUMusicGenreActivity.start(getActivity(), getString(R.string.genre_usb));
                    break;
            }
        }
    }
}
