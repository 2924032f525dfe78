/*
 * Fills rows of an online MusicInfo list that can end in a loading footer. getCount stores in
 * emptyList whether the base count is zero and then reports one row, so an empty list shows a
 * single placeholder. bindHolder decides each row's role: when loadingMore is set, the row whose
 * position equals items.size() becomes the spinning loading footer, and every other row shows its
 * content and is filled by updateItem. updateItem reads emptyList, so it relies on getCount having
 * run after the last change to items. It also marks the track the player reports as current.
 */
package com.quavidex.cvoice2.functionmusic.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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

public class OnlineMusicListAdapter extends HolderAdapter<MusicInfo, ViewHolder> {
    /**
     * This class sets only its initial value. While it is true, the row at index items.size(), one
     * past the last track, is drawn as the footer.
     */
    public boolean loadingMore = false;
    /**
     * Written only by getCount and read by updateItem to decide whether to draw the placeholder
     * row.
     */
    public boolean emptyList;

    public OnlineMusicListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new OnlineMusicListHolder(view);
    }

    @Override
    public void bindHolder(ViewHolder holder, final int position) {
        OnlineMusicListHolder onlineMusicListHolder = (OnlineMusicListHolder) holder;
        // Each branch that shows content first resets the footer parts, because a holder that
        // served as the footer may be bound again for a track row.
        if (!loadingMore) { //非加载更多状态
            onlineMusicListHolder.mLinBg.setVisibility(View.VISIBLE);
            onlineMusicListHolder.mRlBottomLoading.setVisibility(View.GONE);
            onlineMusicListHolder.mImgLoading.clearAnimation();
            updateItem(onlineMusicListHolder, position);
        } else {   //加载更多状态
            // Example: with 20 tracks, positions 0 to 19 go to updateItem and only position 20
            // becomes the footer. With no items, the single row at position 0 equals items.size()
            // and becomes the footer instead of the placeholder.
            if (position == items.size()) { //最后一个 显示加载更多
                onlineMusicListHolder.mLinBg.setVisibility(View.GONE);
                onlineMusicListHolder.mRlBottomLoading.setVisibility(View.VISIBLE);
                // The rotation animation is loaded fresh on each bind of the footer and started on
                // the spinner image.
                Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_route);
                loadAnimation.setInterpolator(new LinearInterpolator()); // 匀速转动
                onlineMusicListHolder.mImgLoading.startAnimation(loadAnimation);
            } else {
                onlineMusicListHolder.mLinBg.setVisibility(View.VISIBLE);
                onlineMusicListHolder.mRlBottomLoading.setVisibility(View.GONE);
                onlineMusicListHolder.mImgLoading.clearAnimation();
                updateItem(onlineMusicListHolder, position);
            }
        }
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Example: zero items give emptyList true and a returned count of 1; seven items give 7
        // and emptyList false.
        emptyList = count == 0;
        if (emptyList) {
            return 1;
        }
        return count;
    }

    /**
     * Draws one track row, or the placeholder when emptyList is set. Otherwise position indexes
     * items directly, so it must be below items.size().
     */
    public final void updateItem(OnlineMusicListHolder onlineMusicListHolder, final int position) {
        if (emptyList) {
            // The placeholder keeps the selection background and hides the divider.
            onlineMusicListHolder.mLinBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_playlist_select));
            onlineMusicListHolder.mVLine.setVisibility(View.INVISIBLE);
        } else {
            onlineMusicListHolder.mVLine.setVisibility(View.VISIBLE);
            MusicInfo musicInfo = items.get(position);
            onlineMusicListHolder.mImgFlash.setVisibility(View.GONE);
            // The cast requires img_flash to hold an AnimationDrawable. Stopping it and returning
            // to frame 0 clears any wave left running from this holder's previous row.
            AnimationDrawable animationDrawable = (AnimationDrawable) onlineMusicListHolder.mImgFlash.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            // Only the top row gets the selection background; the others get plain white.
            if (position == 0) {
                onlineMusicListHolder.mLinBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_playlist_select));
            } else {
                onlineMusicListHolder.mLinBg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            onlineMusicListHolder.mTvSongs.setText(musicInfo.getTitle());
            String artist = musicInfo.getArtist();
            onlineMusicListHolder.mTvArtist.setText(artist);
            // A null or empty artist hides the artist line.
            onlineMusicListHolder.mTvArtist.setVisibility(TextUtils.isEmpty(artist) ? View.GONE : View.VISIBLE);
            // The number is 1-based: position 9 shows "10".
            onlineMusicListHolder.mTvPosition.setText((position + 1) + "");
            // The current track is decided through the manager's platform at bind time; the
            // playback state then chooses between a running wave and a still one.
            if (MusicPlayerManager.getInstance().platform.theSamePlayMusic(musicInfo)) {
                onlineMusicListHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                onlineMusicListHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                onlineMusicListHolder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                onlineMusicListHolder.mImgFlash.setVisibility(View.VISIBLE);
                if (MusicPlayerManager.getInstance().isMusicPlayingCommand()) {
                    ((AnimationDrawable) onlineMusicListHolder.mImgFlash.getDrawable()).start();
                } else {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                }
            } else {
                // The normal colours are set explicitly so a reused holder loses any earlier
                // highlight.
                onlineMusicListHolder.mTvSongs.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
                onlineMusicListHolder.mTvArtist.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
                onlineMusicListHolder.mTvPosition.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_id));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_online_music_list;
    }

    /**
     * Its view fields are assigned by OnlineMusicListAdapter$OnlineMusicListHolder_ViewBinding.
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
