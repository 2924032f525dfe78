/*
 * Shows local songs grouped by a name column on two levels: a list of names from getNames and,
 * after a name is tapped, the songs getSongs returns for it. Both RecyclerViews live on one
 * screen, and the code shows one while hiding the other. The visibility of each list tells goBack
 * and the playback listener which level is on screen. Tapping a song goes through playMusic to
 * MusicPlayerManager. Playback changes repaint the song list either at once or, while the screen
 * is stopped, on the next onResume. The listener registered in onCreate is removed in onDestroy.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity;
import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;
import app.music.local.LocalMusicRepository;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicGenrelActivity extends BaseMusicActivity {
    public RecyclerView mRvPlayList;
    public RecyclerView mRvNameList;
    public LinearLayout mLlEmpty;

    public RelativeLayout mLayTitleBar;
    public TextView mTvTitle;
    public ImageButton mBtnLeft;
    public LocalPlaylistAdapter playlistAdapter;
    public LocalNameListAdapter nameListAdapter;
    /**
     * Filled and read only after a storage permission grant, where its size alone decides between
     * the empty view and a name reload.
     */
    public ArrayList<MusicInfo> allMusicList = new ArrayList<>();
    /**
     * Holds the songs of the last tapped name; the playlist adapter keeps its own copy, so later
     * edits here reach it only through another setMusicList call.
     */
    public ArrayList<MusicInfo> genreMusicList = new ArrayList<>();
    /**
     * Mirrors the names last handed to nameListAdapter, which copies them into its own list.
     */
    public ArrayList<String> genreNames = new ArrayList<>();
    /**
     * True when at least one name was loaded; goBack and the playback listener use it to tell
     * whether the two-level navigation is active.
     */
    public boolean hasGenres = false;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, so posts
     * from the listener run on that thread.
     */
    public Handler handler = new Handler();
    public boolean isStopped = false; // 标志当前 Activity 是否处于前台
    public boolean pendingRefresh = false; // 标志是否有更新待刷新（例如界面不可见时的更新）

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_genrel;
    }

    /**
     * The column this screen groups songs by. LocalMusicArtistActivity overrides these three to
     * group by artist on the same screen.
     */
    public int getTitleRes() {
        return R.string.genre;
    }

    /**
     * Must not return null: onCreate calls size() on the result without a check.
     */
    public ArrayList<String> getNames() {
        return LocalMusicRepository.getInstance().getGenreNames();
    }

    /**
     * Must not return null, since the result goes straight into genreMusicList.addAll.
     */
    public ArrayList<MusicInfo> getSongs(String name) {
        return LocalMusicRepository.getInstance().getSongsByGenre(name);
    }


    @Override
    public void onPlaybackChanged() {
        if (destroyed) {
            return;
        }
        // Unlike musicPlay, this repaints at once, whichever level is showing and whether or not
        // the screen is stopped.
        playlistAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理标题的padding问题
        if (statusBarApplied) {
            // Pushes the title bar down by the status bar's height so the title isn't drawn
            // underneath it.
            mLayTitleBar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        }

        mTvTitle.setText(getTitleRes());
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
        mBtnLeft.setImageResource(R.mipmap.ic_back);

        // 播放列表适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvPlayList.setHasFixedSize(true);
        mRvPlayList.setLayoutManager(layoutManager);
        playlistAdapter = new LocalPlaylistAdapter(this);
        mRvPlayList.setAdapter(playlistAdapter);

        // 名称列表适配器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvNameList.setHasFixedSize(true);
        mRvNameList.setLayoutManager(manager);
        nameListAdapter = new LocalNameListAdapter(this);
        mRvNameList.setAdapter(nameListAdapter);

        // An empty result shows mLlEmpty and leaves hasGenres false, so goBack then finishes
        // directly; the list visibilities keep their layout defaults.
        ArrayList<String> nameData = getNames();

        if (nameData.size() == 0) {
            hasGenres = false;
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            hasGenres = true;
            mLlEmpty.setVisibility(View.GONE);
            mRvNameList.setVisibility(View.VISIBLE);
            mRvPlayList.setVisibility(View.GONE);
            // genreNames is empty on create, so after addAll it holds exactly the loaded names.
            genreNames.addAll(nameData);
            nameListAdapter.setNames(genreNames);
            nameListAdapter.notifyDataSetChanged();
        }
        // The same field instance must be passed to remove in onDestroy, or the listener stays
        // registered.
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener4);

    }

    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener4);
        // Drops any musicPlay posts still queued, so they don't run after the activity is gone.
        handler.removeCallbacksAndMessages(null); // 移除所有的延迟消息
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and sent through goBack, so it first steps from songs back to
            // names; every other key returns false.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 103 is handled, and data reloads only when the first permission is
            // WRITE_EXTERNAL_STORAGE and it was granted.
            case 103: {
                // If request is cancelled, the result arrays are empty.
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The reloaded list and the genre names drive the empty view here; the name
                    // adapter is fed from getNames, not from allMusicList.
                    allMusicList.clear();
                    List<MusicInfo> musicData = LocalMusicRepository.getInstance().getMusicList();
                    allMusicList.addAll(musicData);
                    // With no songs at all, only the empty view is shown; names, title and list
                    // visibility are left as they were.
                    if (allMusicList.size() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        genreNames.clear();
                        genreNames.addAll(getNames());
                        // Example: songs exist but none has a name, so genreNames is empty,
                        // hasGenres becomes false and mLlEmpty shows while the name list is still
                        // set visible.
                        hasGenres = genreNames.size() > 0;
                        mLlEmpty.setVisibility(hasGenres ? View.GONE : View.VISIBLE);
                        mRvNameList.setVisibility(View.VISIBLE);
                        mRvPlayList.setVisibility(View.GONE);
                        mTvTitle.setText(getTitleRes());
                        nameListAdapter.setNames(genreNames);
                        nameListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A denial is only logged when the system reports no rationale to show;
                    // otherwise nothing happens.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LogPrint.e("shouldShowRequestPermissionRationale");
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the refresh check, so musicPlay posts arriving from now on repaint at
        // once.
        isStopped = false; // 每次界面可见时设置为 false

        // 如果是暂停状态后恢复，则进行UI更新
        if (pendingRefresh) {
            pendingRefresh = false;
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 在界面不可见时标记为停止
        isStopped = true;
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // Only the title-bar back button is handled here; other ids get just the base class call
        // above.
        switch (view.getId()) {
            case R.id.btnLeft:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Example: with names loaded and a name's songs showing, the name list is GONE, so the first
     * back shows the names again and restores the title, and a second back finishes. Without names
     * it always finishes.
     */
    public final void goBack() {
        if (!hasGenres) {
            finish();
        } else {
            if (mRvNameList.getVisibility() == View.GONE) {
                mRvNameList.setVisibility(View.VISIBLE);
                mRvPlayList.setVisibility(View.GONE);
                mTvTitle.setText(getTitleRes());
            } else {
                finish();
            }
        }
    }

    /**
     * Shows one row per name; tapping a row loads that name's songs into the playlist adapter and
     * swaps which RecyclerView is visible.
     */
    public class LocalNameListAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<String> names = new ArrayList<>();

        public LocalNameListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the entries into the adapter's own list and does not notify, so callers must call
         * notifyDataSetChanged themselves.
         */
        public void setNames(ArrayList<String> names) {
            this.names.clear();
            this.names.addAll(names);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return names.size();
        }


        public LocalNameListAdapter.ViewHolder createViewHolder(final ViewGroup parent) {
            return new LocalNameListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_genrel_namelist, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createViewHolder, so this cast matches.
            onBindViewHolder((LocalNameListAdapter.ViewHolder) holder, position);
        }

        public void onBindViewHolder(final LocalNameListAdapter.ViewHolder holder, final int position) {
            holder.tvTitle.setText(names.get(position));

            // A tap sets the title to the tapped name, replaces genreMusicList with that name's
            // songs and switches from the name list to the song list.
            holder.layItem.setOnClickListener(v -> {
                mTvTitle.setText(names.get(position));
                genreMusicList.clear();
                ArrayList<MusicInfo> musicData = getSongs(names.get(position));
                genreMusicList.addAll(musicData);

                mRvNameList.setVisibility(View.GONE);
                mRvPlayList.setVisibility(View.VISIBLE);

                // setMusicList copies genreMusicList, and the full refresh then redraws every row.
                playlistAdapter.setMusicList(genreMusicList);
                playlistAdapter.notifyDataSetChanged();
            });


        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public LinearLayout layItem;
            public View view1;


            public ViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Lists the songs of one name, highlights the one MusicPlayerManager reports as current, and
     * hands taps to playMusic along with the adapter's own list.
     */
    public class LocalPlaylistAdapter extends RecyclerView.Adapter {
        public Context context;

        public ArrayList<MusicInfo> musicList = new ArrayList<>();

        public LocalPlaylistAdapter(Context context) {
            this.context = context;
        }

        public void setMusicList(ArrayList<MusicInfo> musicList) {
            this.musicList.clear();
            this.musicList.addAll(musicList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return musicList.size();
        }


        public LocalPlaylistAdapter.ViewHolder createViewHolder(final ViewGroup parent) {
            return new LocalPlaylistAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_localmusiclist, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((LocalPlaylistAdapter.ViewHolder) holder, position);
        }

        public void onBindViewHolder(final LocalPlaylistAdapter.ViewHolder holder, final int position) {
            holder.mTvTitle.setText(musicList.get(position).getTitle());
            String artist = musicList.get(position).getArtist();
            holder.mTvArtist.setText(artist);
            // Hides the artist line when the artist is null or empty, so the title stands alone.
            holder.mTvArtist.setVisibility(TextUtils.isEmpty(artist) ? View.GONE : View.VISIBLE);

            // Colors are set in both branches because holders are recycled; a reused row could
            // otherwise keep another song's highlight.
            if (MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(position))) {
                holder.mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                holder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_select));
            } else {
                holder.mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
                holder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
            }

            holder.mLayItem.setOnClickListener(v -> {
                // Passes the adapter's own musicList, so position indexes the same list this row
                // was drawn from.
                playMusic(position, musicList);
            });


        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTvTitle;
            public TextView mTvArtist;
            public LinearLayout mLayItem;
            public View mView;


            public ViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // 定义 MusicStatusAbstract 匿名内部类实例
    public MusicStatusAbstract musicStatusListener4 = new MusicStatusAbstract() {
        @Override
        public void musicPlay() {
            // 在主线程更新 UI
            handler.post(() -> {
                if (isStopped) {
                    // 如果界面不在前台，标记需要更新的状态
                    if (hasGenres && mRvPlayList.getVisibility() == View.VISIBLE) {
                        pendingRefresh = true;
                    }
                } else {
                    // 如果界面在前台，立即更新UI
                    if (hasGenres && mRvPlayList.getVisibility() == View.VISIBLE) {
                        playlistAdapter.notifyDataSetChanged();
                    }
                }
            });
        }


    };

    // 根据条件使用播放指定音乐播放
    public final void playMusic(int position, ArrayList<MusicInfo> musicList) {
        // While the application reports busy, song taps do nothing.
        if (CVoiceApplication.getInstance().isBusy()) {
            return;
        }
        // Example: tapping the current song pauses it if it is playing and resumes it otherwise.
        // Tapping any other song switches the player to local, starts this list at that position
        // and repaints so the highlight moves.
        if (MusicPlayerManager.getInstance().theSamePlayMusic(musicList.get(position))) {
            if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                MusicPlayerManager.getInstance().pauseMusicByUserCommand();
            } else {
                MusicPlayerManager.getInstance().startMusicByUserCommand();
            }
        } else {
            MusicPlayerManager.getInstance().switchToLocal();
            MusicPlayerManager.getInstance().playMusicCommand(musicList, position);
            // 更新UI
            playlistAdapter.notifyDataSetChanged();
        }
    }


}
