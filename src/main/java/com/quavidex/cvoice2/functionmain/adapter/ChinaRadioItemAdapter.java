/*
 * RecyclerView adapter for a radio station list with one footer row after the last station. The
 * footer shows a rotating spinner while loading is true. Station rows show the title and album
 * art, and pass taps to an optional listener by position. The row of the station now playing gets
 * a highlight text colour.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.ui.SppActions;
import app.music.platform.MusicPlayerManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;
import com.quavidex.cvoice2.functionsetting.adapter.BaseRecyclerAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.BaseViewHolder;

public class ChinaRadioItemAdapter extends BaseRecyclerAdapter<MusicInfo, ChinaRadioItemAdapter.ViewHolder> {


    /**
     * Read at click time, so a listener set after binding still gets clicks.
     */
    public OnItemClickListener listener;
    public boolean loading = false;

    public ChinaRadioItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The extra position after the last station is the footer (type 1); stations are type 0.
        if (position == data.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. Five stations give six rows, with the
        // footer at position 5.
        if (0 == data.size()) {
            return 0;
        }
        return data.size() + 1;
    }

    /**
     * Only stores the flag; the footer shows it the next time it is bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    //开启加载动画
    public void startRouteAnimation(Context context, View imageView) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_route);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spinner turning at a steady speed.
        animation.setInterpolator(lin);
        imageView.startAnimation(animation);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // Footer row: the station content is hidden, and the spinner is shown and started only
        // while loading.
        if (data.size() == position) {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
            holder.mLlPlayer.setVisibility(View.GONE);
            if (loading) {
                holder.mRlBottom.setVisibility(View.GONE);
                holder.mRlBottomLoading.setVisibility(View.VISIBLE);
                startRouteAnimation(context, holder.mImgLoading);
            } else {
                holder.mRlBottom.setVisibility(View.GONE);
                holder.mRlBottomLoading.setVisibility(View.GONE);
                holder.mImgLoading.clearAnimation();
            }
        } else {
            // The lambda captures the bind-time position, so a click reports the row the holder
            // was bound for.
            holder.mLayItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            // The last station shows the bottom line instead of the divider line.
            if (data.size() - 1 == position) {
                holder.mViewLine.setVisibility(View.GONE);
                holder.mViewBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
                holder.mViewBottomLine.setVisibility(View.GONE);
            }
            holder.mLlPlayer.setVisibility(View.VISIBLE);
            holder.mRlBottom.setVisibility(View.GONE);
            holder.mRlBottomLoading.setVisibility(View.GONE);
            holder.mImgLoading.clearAnimation();
            // setDrawRect gets false only when the station's logo flag equals
            // SppActions.defaultIndex.
            holder.mImgAlbum.setDrawRect(!(data.get(position).getLogoFlag() == SppActions.defaultIndex));
            holder.mTvRadioName.setText(data.get(position).getTitle());

            // Placeholder, error and fallback use the same icon, so a loading, failed or null URL
            // all show it.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ridio_ic)
                    .error(R.mipmap.ridio_ic)
                    .fallback(R.mipmap.ridio_ic);
            Glide
                    .with(context)
                    .load(data.get(position).getAlbumUrl())
                    .apply(requestOptions)
                    .into(holder.mImgAlbum);
            MusicInfo info = data.get(position);
            // A null entry is never highlighted; otherwise the music platform decides whether this
            // station is the one playing.
            boolean theSamePlayer = info != null && MusicPlayerManager.getInstance().platform.theSamePlayMusic(info);
            if (theSamePlayer) {
                holder.mTvRadioName.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            } else {
                holder.mTvRadioName.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
            }
        }
    }


    public class ViewHolder extends BaseViewHolder {
        public TextView mTvRadioName;
        public MyImageVIew mImgAlbum;
        public View mViewLine;
        public View mViewBottomLine;
        public LinearLayout mLayItem;
        public LinearLayout mLlPlayer;
        public RelativeLayout mRlBottom;
        public RelativeLayout mRlBottomLoading;
        public ImageView mImgLoading;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_china_radio;
    }

    /**
     * Gets only the adapter position, so the caller looks up the MusicInfo itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
