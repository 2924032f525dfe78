/*
 * Shows a list of MusicInfo radio stations in item_international_radio rows, with a footer row
 * added after the last station. getItemCount and getItemViewType both treat position data.size()
 * as the footer. bindItem uses the same test to choose what to show. For the footer it hides the
 * station content and shows or hides a spinning loader according to the loading flag. For a
 * station it fills the title, artist and logo, and highlights the row if MusicPlayerManager
 * reports that station as playing. Taps on station rows go to itemClickListener2 with the row's
 * position.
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

/**
 * Recycler adapter for radio stations that appends one footer row after the stations; the footer
 * shows a spinning loading indicator while loading is on.
 */
public class InternationalRadioAdapter extends BaseRecyclerAdapter<MusicInfo, InternationalRadioAdapter.ViewHolder> {

    /**
     * Receives the position of a tapped station row. While it is null, taps do nothing.
     */
    public OnItemClickListener itemClickListener2;

    /**
     * Read only when the footer row is bound, so changing it has no effect until the footer is
     * rebound.
     */
    public boolean loading = false;

    public InternationalRadioAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_international_radio;
    }

    // One extra footer row follows the items whenever the list is not empty
    @Override
    public int getItemCount() {
        // With three stations this returns 4: positions 0 to 2 are stations and 3 is the footer.
        // An empty list returns 0, so the footer never appears alone.
        if (data.size() == 0) {
            return 0;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer, which is position 3 when there are three stations. Every other
        // position is type 0.
        if (position == data.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only stores the flag. The footer shows the new state the next time it is bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void playRouteAnimation(final Context context, final View v) {
        // The animation is loaded fresh on every call. The linear interpolator keeps its rate
        // constant instead of easing at the ends.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_route);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        v.startAnimation(anim);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // This is the same footer test as in getItemViewType.
        if (data.size() == position) {
            // Footer row: shows the loading indicator while loading is on
            holder.mViewLine.setVisibility(View.GONE);
            holder.mViewBottomLine.setVisibility(View.VISIBLE);

            // mRlBottom stays hidden in both footer branches, so the loading layout is the only
            // part that toggles.
            holder.mLlPlayer.setVisibility(View.GONE);
            if (loading) {
                holder.mRlBottom.setVisibility(View.GONE);
                holder.mRlBottomLoading.setVisibility(View.VISIBLE);
                // The spin restarts each time the footer is bound while loading is on.
                playRouteAnimation(context, holder.mImgLoading);
            } else {
                holder.mRlBottom.setVisibility(View.GONE);
                holder.mRlBottomLoading.setVisibility(View.GONE);
                // Clears any spin left over from an earlier bind that happened while loading was
                // on.
                holder.mImgLoading.clearAnimation();

            }
        } else {

            // The listener is read at click time, so a listener set after binding still works. The
            // position passed on is the one captured at bind time.
            holder.mLayItem.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(position);
                }
            });

            // Only the last station hides its inner divider and shows the bottom line. With three
            // stations, that is position 2.
            if ((data.size() - 1) == position) {
                holder.mViewLine.setVisibility(View.GONE);
                holder.mViewBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
                holder.mViewBottomLine.setVisibility(View.GONE);
            }
            // These visibility settings and clearAnimation undo anything the footer branch may
            // have left on this holder.
            holder.mLlPlayer.setVisibility(View.VISIBLE);
            holder.mRlBottom.setVisibility(View.GONE);
            holder.mRlBottomLoading.setVisibility(View.GONE);
            holder.mImgLoading.clearAnimation();
            // A logo flag equal to SppActions.defaultIndex turns drawing off. Any other value
            // turns it on.
            if(data.get(position).getLogoFlag()== SppActions.defaultIndex){
                holder.mImgAlbum.setDrawRect(false);
            }else{
                holder.mImgAlbum.setDrawRect(true);
            }
            holder.mTvRadioName.setText(data.get(position).getTitle());
            holder.mTvRadioType.setText(data.get(position).getArtist());
            // The ridio_ic image shows while the logo loads, when loading fails, and when the
            // album URL is null.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ridio_ic).error(R.mipmap.ridio_ic).fallback(R.mipmap.ridio_ic);
            Glide.with(context).load(data.get(position).getAlbumUrl()).apply(options).into(holder.mImgAlbum);
            // The playing station gets the select colour on both lines. Otherwise the name gets
            // songname_normal and the type gets singer_normal.
            if (MusicPlayerManager.getInstance().theSamePlayMusic(data.get(position))) {
                holder.mTvRadioName.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
                holder.mTvRadioType.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_select));
            } else {
                holder.mTvRadioName.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
                holder.mTvRadioType.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_singer_normal));
            }
        }


    }

    /**
     * Its fields are filled by InternationalRadioAdapter$ViewHolder_ViewBinding and set to null by
     * its unbind.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView mTvRadioName;
        public TextView mTvRadioType;
        public MyImageVIew mImgAlbum;
        public View mViewLine;
        public View mViewBottomLine;
        public LinearLayout mLayItem;
        public LinearLayout mLlPlayer;
        public RelativeLayout mRlBottom;
        public RelativeLayout mRlBottomLoading;
        public ImageView mImgLoading;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns taps off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener2 = listener;
    }

    /**
     * Called only from station rows. The footer row never reports a tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
