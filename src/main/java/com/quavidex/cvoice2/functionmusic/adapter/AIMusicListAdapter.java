/*
 * Fills rows of a list of MusicInfo tracks and marks the track the music player reports as
 * current. getCount records in emptyList whether the base count is zero and then reports one row,
 * so an empty list shows a single blank placeholder. bindHolder reads that flag, so it depends on
 * getCount having run after the last change to items. For a real track, bindHolder writes the
 * title, artist and 1-based position and highlights the first row's background. It also colours
 * the current track and animates its sound wave icon according to whether playback is running.
 */
package com.quavidex.cvoice2.functionmusic.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.adapter.HolderAdapter;
import app.ui.adapter.ViewHolder;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;

public class AIMusicListAdapter extends HolderAdapter<MusicInfo, ViewHolder> {
    /**
     * Written only by getCount; true means the row being bound is the placeholder, not an entry of
     * items.
     */
    public boolean emptyList;
    public AIMusicListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        // The cast holds because createHolder only ever creates OnlineMusicListHolder instances.
        OnlineMusicListHolder onlineMusicListHolder = (OnlineMusicListHolder) holder;
        // This adapter draws no loading footer, so every row shows its content area and hides the
        // loading strip.
        onlineMusicListHolder.mLinBg.setVisibility(View.VISIBLE);
        onlineMusicListHolder.mRlBottomLoading.setVisibility(View.GONE);
        onlineMusicListHolder.mImgLoading.clearAnimation();
        if (emptyList) {
            // Placeholder row: all texts are blanked and the wave icon is hidden and stopped.
            // items is not read here, so position 0 never reaches items.get on an empty list.
            onlineMusicListHolder.mLinBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_playlist_select));
            onlineMusicListHolder.mVLine.setVisibility(View.INVISIBLE);
            onlineMusicListHolder.mTvSongs.setText("");
            onlineMusicListHolder.mTvArtist.setText("");
            onlineMusicListHolder.mTvPosition.setText("");
            onlineMusicListHolder.mImgFlash.setVisibility(View.GONE);
            ((AnimationDrawable) onlineMusicListHolder.mImgFlash.getDrawable()).stop();
        } else {
            onlineMusicListHolder.mVLine.setVisibility(View.VISIBLE);
            MusicInfo musicInfo = items.get(position);
            onlineMusicListHolder.mImgFlash.setVisibility(View.GONE);
            // The img_flash drawable must be an AnimationDrawable or this cast fails. Stopping a
            // running animation and selecting frame 0 resets a holder that last showed the playing
            // track, so its wave starts from the first frame if it is shown again.
            AnimationDrawable animationDrawable = (AnimationDrawable) onlineMusicListHolder.mImgFlash.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            // Only the first row gets the selection background; every other row is plain white.
            if (position == 0) {
                onlineMusicListHolder.mLinBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_playlist_select));
            } else {
                onlineMusicListHolder.mLinBg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            onlineMusicListHolder.mTvSongs.setText(musicInfo.getTitle());
            String artist = musicInfo.getArtist();
            onlineMusicListHolder.mTvArtist.setText(artist);
            // An empty or null artist hides the artist line instead of leaving a blank gap.
            onlineMusicListHolder.mTvArtist.setVisibility(TextUtils.isEmpty(artist) ? View.GONE : View.VISIBLE);
            // The displayed number is 1-based: position 2 shows "3".
            onlineMusicListHolder.mTvPosition.setText((position + 1) + "");
            // Both the current-track test and the playing test query the MusicPlayerManager
            // singleton at bind time, so a change of track or play state appears only when rows
            // are bound again.
            if (MusicPlayerManager.getInstance().platform.theSamePlayMusic(musicInfo)) {
                onlineMusicListHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                onlineMusicListHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                onlineMusicListHolder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                onlineMusicListHolder.mImgFlash.setVisibility(View.VISIBLE);
                // While playback runs the wave animates; when paused it stays visible but still.
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    ((AnimationDrawable) onlineMusicListHolder.mImgFlash.getDrawable()).start();
                } else {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                }
            } else {
                // Non-current rows get three separate normal colours, overwriting any highlight
                // left from an earlier bind of this holder.
                onlineMusicListHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
                onlineMusicListHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
                onlineMusicListHolder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_id));
            }
        }
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Example: with no items the base count is 0, emptyList becomes true and 1 is returned;
        // with 5 items, 5 is returned and emptyList is false.
        emptyList = count == 0;
        if (emptyList) {
            return 1;
        }
        return count;
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new OnlineMusicListHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_online_music_list;
    }

    /**
     * Its view fields are assigned by AIMusicListAdapter$OnlineMusicListHolder_ViewBinding; this
     * constructor sets none of them.
     */
    public class OnlineMusicListHolder extends ViewHolder {
        public TextView mTvPosition;
        public LinearLayout mLinBg;
        public ImageView mImgFlash;
        public TextView mTvSongs;
        public TextView mTvArtist;
        public View mVLine;
        public RelativeLayout mRlBottomLoading;
        public ImageView mImgLoading;

        public OnlineMusicListHolder(View itemView) {
            super(itemView);
        }
    }
}
