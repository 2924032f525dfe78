/*
 * Shows the local albums as a list and, when one is tapped, swaps to a second list holding that
 * album's songs on the same screen. Both RecyclerViews share the space, and only one of them is
 * visible at a time. Tapping a song either toggles play and pause or starts it as a new local
 * queue. A playback listener is registered in onStart and removed in onDestroy. It refreshes the
 * song list through a Handler. While the activity is stopped, it only sets pendingRefresh, and
 * onResume then performs the refresh. Back, from the key or the title button, first returns from
 * the songs to the albums, then finishes.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseMusicActivity;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;

import app.device.ui.AppUtils;
import app.music.local.LocalMusicRepository;
import app.music.platform.MusicPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicAlbumActivity extends BaseMusicActivity {
    public static final String TAG = LocalMusicAlbumActivity.class.getSimpleName();

    public RecyclerView mRvPlayList;
    public RecyclerView mRvNameList;
    public LinearLayout mLlEmpty;
    public RelativeLayout mLayTitleBar;
    public TextView mTvTitle;
    public ImageButton mBtnLeft;

    /**
     * Set in onStop and cleared only in onResume, so it stays true between onStart and onResume as
     * well.
     */
    public boolean stopped;
    /**
     * Set by the playback listener when the song list is visible but the activity is stopped;
     * onResume consumes it with one refresh.
     */
    public boolean pendingRefresh;
    public LocalPlaylistAdapter playlistAdapter;
    public LocalNameListAdapter nameListAdapter;
    public ArrayList<MusicInfo> allMusic = new ArrayList<>();
    /**
     * Songs of the album tapped last; the playlist adapter copies them into its own list, so this
     * list can be cleared and refilled freely.
     */
    public ArrayList<MusicInfo> albumMusic = new ArrayList<>();
    public ArrayList<String> albumNames = new ArrayList<>();
    /**
     * Written only by showAlbumNames; it gates goBack and the listener refresh, since without
     * albums the song list is never shown.
     */
    public boolean hasAlbums = false;
    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to that
     * thread's Looper, and posted work runs there.
     */
    public Handler handler = new Handler();
    /**
     * Set first thing in onDestroy so posted tasks and onPlaybackChanged return instead of
     * touching the adapters after teardown.
     */
    public boolean destroyed2 = false;

    public MusicStatusAbstract musicStatusListener2 = new MusicStatusAbstract() {

        @Override
        public void musicPlay() {
            // The adapter is touched only inside the posted task, which runs on the handler's
            // thread.
            handler.post(() -> {
                if (destroyed2) {
                    return;
                }
                // While stopped, the refresh is only recorded, and then only when the song list is
                // visible, which needs albums.
                if (stopped) {
                    if (hasAlbums) {
                        if (mRvPlayList.getVisibility() == View.VISIBLE) {
                            pendingRefresh = true;
                        }
                    }
                } else {
                    if (hasAlbums) {
                        if (mRvPlayList.getVisibility() == View.VISIBLE) {
                            playlistAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    /**
     * Unlike the listener, this refresh ignores stopped and which list is visible.
     */
    @Override
    public void onPlaybackChanged() {
        if (destroyed2) {
            return;
        }
        playlistAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class applied the status bar setting, the title bar is pushed down by the
        // status bar height so it is not covered.
        if (statusBarApplied)
            mLayTitleBar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        mTvTitle.setText(R.string.album);
        // 设置颜色为深色
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
        mBtnLeft.setImageResource(R.mipmap.ic_back);

        // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvPlayList.setHasFixedSize(true);
        mRvPlayList.setLayoutManager(manager);
        playlistAdapter = new LocalPlaylistAdapter(this);
        mRvPlayList.setAdapter(playlistAdapter);

        final LinearLayoutManager manager2 = new LinearLayoutManager(this);
        mRvNameList.setHasFixedSize(true);
        mRvNameList.setLayoutManager(manager2);
        nameListAdapter = new LocalNameListAdapter(this);
        mRvNameList.setAdapter(nameListAdapter);
    }

    @Override
    public void onDestroy() {
        // The flag is raised and queued tasks dropped before super.onDestroy, so nothing posted
        // earlier runs against a destroyed screen.
        destroyed2 = true;
        MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener2);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same path as the title button; other keys return false without being
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers request code 103; the first entry of the arrays is assumed to be the write
        // storage permission and an empty result array is ignored.
        if (requestCode == 103 && permissions.length > 0 && grantResults.length > 0) {// 获取读写内存的权限
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Refills the full song list and rebuilds the album names shown on screen, which
                // toggle the empty view.
                allMusic.clear();
                List<MusicInfo> songs = LocalMusicRepository.getInstance().getMusicList();
                allMusic.addAll(songs);// 查询本地音乐数据量
                showAlbumNames();
            } else {
                // When no rationale should be shown, which includes a permanent denial, the result
                // is only logged.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.e(TAG, "shouldShowRequestPermissionRationale");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any playback change missed while stopped is applied with one refresh here.
        stopped = false;
        if (pendingRefresh) {
            pendingRefresh = false;
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so with albums present the screen always comes back on the album
        // list, even if songs were shown before stopping.
        showAlbumNames();
        MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener2);
    }

    /** Rereads the album names and shows them, or the empty view when there are none. */
    public final void showAlbumNames() {
        ArrayList<String> albumNames = LocalMusicRepository.getInstance().getAlbumNames();
        // With no albums only the empty view is shown; the lists keep their visibility and
        // albumNames keeps its old contents.
        if (albumNames.size() == 0) {
            hasAlbums = false;
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            hasAlbums = true;
            mLlEmpty.setVisibility(View.GONE);
            mRvNameList.setVisibility(View.VISIBLE);
            mRvPlayList.setVisibility(View.GONE);
            // The names are copied into the field and then again into the adapter, which keeps its
            // own list.
            this.albumNames.clear();
            this.albumNames.addAll(albumNames);
            nameListAdapter.setNames(this.albumNames);
            nameListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btnLeft:
                goBack();
                break;
        }
    }

    /**
     * With albums, a hidden album list means songs are on screen, so back shows the albums again
     * and restores the title. In every other case it finishes. For example, album list, then tap
     * an album, then back shows the albums, and back again finishes.
     */
    public final void goBack() {
        if (hasAlbums) {
            if (mRvNameList.getVisibility() == View.GONE) {
                mRvNameList.setVisibility(View.VISIBLE);
                mRvPlayList.setVisibility(View.GONE);
                mTvTitle.setText(R.string.album);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Nothing happens while the application reports busy. Tapping the song already loaded toggles
     * between pause and play. Any other song switches to local playback and queues the whole list
     * starting at position. The refresh then recolours the rows.
     */
    public final void playSongAt(int position, ArrayList<MusicInfo> list) {
        if (!CVoiceApplication.getInstance().isBusy()) {
            if (MusicPlayerManager.getInstance().theSamePlayMusic(list.get(position))) {
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                } else {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }
            } else {
                MusicPlayerManager.getInstance().switchToLocal();
                MusicPlayerManager.getInstance().playMusicCommand(list, position);
                playlistAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 本地歌单列表适配器
     */
    public class LocalPlaylistAdapter extends RecyclerView.Adapter<LocalPlaylistAdapter.ViewHolder> {

        public Context context;
        /**
         * The adapter's own copy, filled by setSongs; callers must call notifyDataSetChanged after
         * it.
         */
        public ArrayList<MusicInfo> songs = new ArrayList<>();

        public LocalPlaylistAdapter(Context context) {
            this.context = context;
        }

        public void setSongs(ArrayList<MusicInfo> list) {
            this.songs.clear();
            this.songs.addAll(list);
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        @Override
        public LocalPlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_localmusiclist, parent, false));
        }

        @Override
        public void onBindViewHolder(LocalPlaylistAdapter.ViewHolder holder, final int position) {
            // 歌名
            holder.tvTitle.setText(songs.get(position).getTitle());
            // 歌手
            String artist = songs.get(position).getArtist();
            holder.tvArtist.setText(artist);
            // An empty or null artist hides the artist line instead of leaving a blank row.
            holder.tvArtist.setVisibility(TextUtils.isEmpty(artist) ? View.GONE : View.VISIBLE);

            /*
             * 正在播放的歌曲使用选中颜色
             */
            if (MusicPlayerManager.getInstance().theSamePlayMusic(songs.get(position))) {
                // The row matching the loaded song gets the selected colours; every other row is
                // reset to the normal colours, since rows are reused.
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                holder.tvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_select));
            } else {// 其他歌曲使用普通颜色
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
                holder.tvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
            }

            // item点击事件
            holder.layItem.setOnClickListener(v -> playSongAt(position, songs));
        }

        /**
         * Its fields stay null until ButterKnife.bind runs the matching binding class on the row
         * view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public TextView tvArtist;
            public LinearLayout layItem;
            public View view;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    public class LocalNameListAdapter extends RecyclerView.Adapter<LocalNameListAdapter.ViewHolder> {
        public ArrayList<String> names = new ArrayList<>();
        public Context context;

        public LocalNameListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the names, so the caller's list can change afterwards without affecting the
         * adapter.
         */
        public void setNames(ArrayList<String> names) {
            this.names.clear();
            this.names.addAll(names);
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return  new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activitymusiclocal_alumbitem, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The album is queried again for every bind, and the first song decides the artwork.
            ArrayList<MusicInfo> list = LocalMusicRepository.getInstance().getSongsByAlbum(names.get(position));
            if (list.size() != 0) {
                long audioId = list.get(0).getId();
                long albumId = list.get(0).getAlbumId();
                Uri sArtworkUri = Uri
                        .parse("content://media/external/audio/albumart");
                Uri uri;
                if (list.get(0).getId() < 0) {
                    uri = Uri.parse("content://media/external/audio/media/" + audioId + "" +
                            "/albumart");
                } else {
                    uri = ContentUris.withAppendedId(sArtworkUri, albumId);
                }
                // The default icon covers loading, a failed load and a null uri alike.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_ic)
                        .error(R.mipmap.default_ic)
                        .fallback(R.mipmap.default_ic);
                Glide.with(context).load(uri).apply(options).into(holder.mImg_track);
            } else {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                // An album with no songs gets the default icon decoded directly, without Glide.
                holder.mImg_track.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_ic));

            }
            holder.tvTitle.setText(names.get(position));
            // The click looks up the album's songs again, shows the album name as the title, and
            // swaps the album list for the song list.
            holder.layItem.setOnClickListener(l -> {
                mTvTitle.setText(names.get(position));
                albumMusic.clear();
                ArrayList<MusicInfo>  list1 = LocalMusicRepository.getInstance().getSongsByAlbum(names.get(position));
                albumMusic.addAll(list1);
                mRvNameList.setVisibility(View.GONE);
                mRvPlayList.setVisibility(View.VISIBLE);
                playlistAdapter.setSongs(albumMusic);
                playlistAdapter.notifyDataSetChanged();
            });
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public MyImageVIew mImg_track;
            public View view1;
            public RelativeLayout layItem;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
