/*
 * Binds MusicInfo items into item_location_music rows showing a title, an artist line that may be
 * hidden, and an animated "playing" icon. Each bind first hides the icon and rewinds its
 * animation, then shows and highlights the icon only on the row the player platform reports as the
 * current track. currentAnimation is shared by all rows. It holds the last animation started, so
 * binding the current track while paused stops it.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.adapter.HolderAdapter;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;

public class LocalPlaylistAdapter extends HolderAdapter<MusicInfo, app.ui.adapter.ViewHolder> {
    /**
     * The animation most recently started on the current track's row. After rows are reused, it
     * may still refer to a drawable whose row now shows another item.
     */
    public AnimationDrawable currentAnimation;

    public LocalPlaylistAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_location_music;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids follow list order rather than the item itself.
        return position;
    }

    @Override
    public void bindHolder(app.ui.adapter.ViewHolder holder, final int position) {
        // The cast relies on createHolder producing the inner ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        MusicInfo musicInfo = items.get(position);
        viewHolder.mImgIcon.setVisibility(View.GONE);
        // Reset the playing indicator before the view is reused
        AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.mImgIcon.getDrawable();
        // Stopping the animation and rewinding it to frame 0 keeps a reused row from showing a
        // frozen mid-animation frame. The cast above assumes img_playing holds an
        // AnimationDrawable.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
        viewHolder.mTvSongs.setText(musicInfo.getTitle());

        String artist = musicInfo.getArtist();
        viewHolder.mTvArtist.setText(artist);
        // TextUtils.isEmpty is true for both null and "", so either value hides the artist line.
        viewHolder.mTvArtist.setVisibility(!TextUtils.isEmpty(artist) ? View.VISIBLE : View.GONE);

        // The current-track match is checked on the player platform, not on MusicPlayerManager
        // itself.
        if (MusicPlayerManager.getInstance().platform.theSamePlayMusic(musicInfo)) {
            viewHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            viewHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_select));
            viewHolder.mImgIcon.setVisibility(View.VISIBLE);

            // While playing, this row's drawable becomes currentAnimation and starts. While
            // paused, whatever currentAnimation holds is stopped, whether it belongs to this row
            // or an earlier one.
            if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                currentAnimation = (AnimationDrawable) viewHolder.mImgIcon.getDrawable();
                if (currentAnimation != null) {
                    currentAnimation.start();
                }
            } else {
                if (currentAnimation != null) {
                    currentAnimation.stop();
                }
            }
        } else {
            // Rows that are not the current track keep the icon hidden, as set at the start of
            // this method.
            viewHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
            viewHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
        }

    }

    @Override
    public app.ui.adapter.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends app.ui.adapter.ViewHolder {
        public ImageView mImgIcon;
        public TextView mTvSongs;
        public TextView mTvArtist;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
