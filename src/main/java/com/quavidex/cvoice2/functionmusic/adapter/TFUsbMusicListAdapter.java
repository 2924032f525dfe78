/*
 * Fills rows of a MusicInfo track list and marks the track the player reports as current.
 * bindHolder reads each position straight from items and draws no placeholder or loading row of
 * its own. It resets the wave icon, writes the title, 1-based number and artist, and then picks
 * highlight or normal colours. The wave animates only when the current track is also playing.
 */
package com.quavidex.cvoice2.functionmusic.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.adapter.HolderAdapter;
import app.ui.adapter.ViewHolder;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;

public class TFUsbMusicListAdapter extends HolderAdapter<MusicInfo, ViewHolder> {

    public TFUsbMusicListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new OnlineMusicListHolder(view);
    }

    @Override
    public void bindHolder(ViewHolder holder, final int position) {
        OnlineMusicListHolder onlineMusicListHolder = (OnlineMusicListHolder) holder;
        // position indexes items directly, so it must lie below items.size().
        MusicInfo musicInfo = items.get(position);
        onlineMusicListHolder.mImgFlash.setVisibility(View.GONE);
        // Requires an AnimationDrawable on img_flash. Stopping and rewinding to frame 0 keeps a
        // wave left running from this holder's previous row from carrying over.
        AnimationDrawable animationDrawable = (AnimationDrawable) onlineMusicListHolder.mImgFlash.getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
        onlineMusicListHolder.mTvSongs.setText(musicInfo.getTitle());
        // The number is 1-based: position 4 shows "5".
        onlineMusicListHolder.mTvPosition.setText((position + 1) + "");
        String artist = musicInfo.getArtist();
        onlineMusicListHolder.mTvArtist.setText(artist);
        // The artist line disappears when the artist is null or empty.
        onlineMusicListHolder.mTvArtist.setVisibility(TextUtils.isEmpty(artist) ? View.GONE : View.VISIBLE);

        // Checked through the manager's platform when the row is bound, so the highlight updates
        // only when the row is bound again.
        if (MusicPlayerManager.getInstance().platform.theSamePlayMusic(musicInfo)) {
            onlineMusicListHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            onlineMusicListHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            onlineMusicListHolder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            onlineMusicListHolder.mImgFlash.setVisibility(View.VISIBLE);
            // When playback is not running, the drawable stays stopped, since it was stopped above
            // if it had been running.
            if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                ((AnimationDrawable)onlineMusicListHolder.mImgFlash.getDrawable()).start();
            }
        } else {
            // The normal colours overwrite any highlight from an earlier bind of this holder.
            onlineMusicListHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
            onlineMusicListHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
            onlineMusicListHolder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_id));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_online_music_list;
    }

    /**
     * Its fields are assigned by TFUsbMusicListAdapter$OnlineMusicListHolder_ViewBinding; the
     * divider is stored in mViewLine.
     */
    public class OnlineMusicListHolder extends ViewHolder {

        public TextView mTvPosition;
        public LinearLayout mLinBg;
        public ImageView mImgFlash;
        public TextView mTvSongs;
        public TextView mTvArtist;
        public View mViewLine;

        public OnlineMusicListHolder(View itemView) {
            super(itemView);
        }
    }
}
