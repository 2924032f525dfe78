/*
 * Binds MusicInfo tracks into detail list rows and marks the track the player reports as current.
 * bindItem first resets each row to a not-playing look, with the static wave image hidden. For the
 * current track it then switches the colours and shows the wave. It swaps in the animated drawable
 * only while playback is running.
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

import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionsetting.adapter.BaseRecyclerAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.BaseViewHolder;

public class MusicDetailListAdapter extends BaseRecyclerAdapter<MusicInfo, MusicDetailListAdapter.ViewHolder> {

    public MusicDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // The number is 1-based: position 0 shows "1".
        holder.mTvPosition.setText((position + 1) + "");
        holder.mTvSongs.setText(data.get(position).getTitle());
        String artist = data.get(position).getArtist();
        holder.mTvArtist.setText(artist);
        holder.mTvArtist.setVisibility(TextUtils.isEmpty(artist) ? View.GONE : View.VISIBLE);
        // Resetting to the static image on every bind replaces any animation left over from this
        // holder's previous row.
        holder.mImgFlash.setVisibility(View.GONE);
        holder.mImgFlash.setImageResource(R.mipmap.playing_1);

        // This queries the manager directly at bind time, so the highlight follows the player only
        // when rows are bound again.
        if (MusicPlayerManager.getInstance().theSamePlayMusic(data.get(position))) {
            //播放中
            holder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            holder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_select));
            holder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_select));
            holder.mImgFlash.setVisibility(View.VISIBLE);         //音波
            // When paused, the static image set above stays, so the wave is visible but does not
            // move. The cast below requires music_animation to be an AnimationDrawable.
            if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                holder.mImgFlash.setImageResource(R.drawable.music_animation);
                ((AnimationDrawable) holder.mImgFlash.getDrawable()).start();
            }
        } else {
            //未播放
            holder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
            holder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
            holder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_id));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_musicdetaillist_item;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses a single view type and the same layout.
        return 0;
    }

    /**
     * Its view fields are assigned by MusicDetailListAdapter$ViewHolder_ViewBinding, not by this
     * constructor.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView mTvPosition;
        public LinearLayout mLinBg;
        public ImageView mImgFlash;
        public TextView mTvSongs;
        public TextView mTvArtist;
        public View mVLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
