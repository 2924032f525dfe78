/*
 * Shows sound categories as rows, each holding a three-column grid of sounds, plus one trailing
 * footer row. bindItem turns a category's sound entries into MusicInfo objects, builds a fresh
 * inner grid adapter for them, and shows either the content container or the footer container
 * depending on position. Cell sizes are computed once in the constructor and read by every grid
 * cell bind. A grid cell tap reports the row and cell index, and a tap on a row's more text
 * reports the row index stored in its tag.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.device.ui.AppUtils;
import app.ui.adapter.HolderAdapter;
import app.ui.callback.PositionListener;
import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionmain.bean.MainSoundScape;
import com.quavidex.cvoice2.functionmain.weight.GridScrollView;
import com.quavidex.cvoice2.functionmain.weight.MyImageVIew;
import com.quavidex.cvoice2.functionsetting.adapter.BaseRecyclerAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SoundScapeRecycleViewAdapter extends BaseRecyclerAdapter<MainSoundScape.ContentBean, SoundScapeRecycleViewAdapter.ViewHolder> {

    public PositionListener moreClickListener = null;

    public final int itemWidth;
    public float itemHeight;

    public SoundScapeItemClickListener itemClickListener3;

    public SoundScapeRecycleViewAdapter(Context context, Activity activity) {
        super(context);
        int contentPadding = AppUtils.dpToPx(15.0F);
        int gridPadding = AppUtils.dpToPx(12.0F);
        int layoutHeight = AppUtils.dpToPx(10.0F);
        final int itemNumer = 3;
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics2(activity);
        // Screen width minus 27dp of padding on each side, split into three columns. Example: on a
        // 1080px screen where 15dp is 45px and 12dp is 36px, (1080 - 81 * 2) / 3 = 306.
        itemWidth = (displayMetrics.widthPixels - (contentPadding + gridPadding) * 2) / itemNumer;
        float textHeight = context.getResources().getDimension(R.dimen.sp14);
        // The int multiply and divide run before the float addition, so the image part truncates:
        // 306 * 130 / 107 = 371, giving the text height + 371 + the 10dp gap.
        itemHeight = textHeight + itemWidth * 130 / 107 + layoutHeight;//107 130为图片的宽高比
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero items, so the footer is hidden too; otherwise the footer sits
        // at index size.
        int size = data.size();
        if (size == 0) {
            return 0;
        } else {
            // one extra trailing item holds the bottom view
            return size + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer at index data.size(), and type 0 marks a category row.
        if (position == data.size()) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // A transparent selector hides the grid's pressed highlight.
        holder.mGridView.setSelector(new ColorDrawable(0));

        if (position < data.size()) {
            MainSoundScape.ContentBean bean = data.get(position);
            List<MainSoundScape.ContentBean.ResultBean> dStatusList = bean.getSoundScapeList();
            List<MusicInfo> soundScapeMusicList = new ArrayList<>();
            // Each sound keeps its name, type, logo and url; the logo becomes the album url that
            // the grid cell loads.
            for (MainSoundScape.ContentBean.ResultBean musicStatus : dStatusList) {
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setTitle(musicStatus.getName());
                musicInfo.setType(musicStatus.getType());
                musicInfo.setAlbumUrl(musicStatus.getLogo());
                musicInfo.setUrl(musicStatus.getUrl());
                soundScapeMusicList.add(musicInfo);
            }
            // A new grid adapter is built on every bind, so a recycled holder never shows the
            // cells of the category it showed before.
            SoundScapeGridAdapter gridAdapter = new SoundScapeGridAdapter(soundScapeMusicList);
            holder.mGridView.setAdapter(gridAdapter);

            // The row title is the type of the first sound, so a category with an empty sound list
            // has a blank title.
            MusicInfo itemBean = soundScapeMusicList.isEmpty() ? null : soundScapeMusicList.get(0);
            holder.mTvName.setText(itemBean == null ? "" : itemBean.getType());

            holder.mRlSoundScapeContent.setVisibility(View.VISIBLE);
            holder.mRlRlSoundScapeBottom.setVisibility(View.GONE);

        } else {
            holder.mRlSoundScapeContent.setVisibility(View.GONE);
            holder.mRlRlSoundScapeBottom.setVisibility(View.VISIBLE);

        }

        // The tag carries the row position to ViewHolder.onClick. The tag and the grid listener
        // below are reset on every bind, so a recycled holder reports its current row.
        holder.mTvMore.setTag(position);
        // The lambda captures this bind's position, so the listener gets the row as listPosition
        // and the tapped cell as status_position.
        holder.mGridView.setOnItemClickListener((parent, view, gridPosition, id) -> {
            if (itemClickListener3 != null)
                itemClickListener3.onItemClick(position, gridPosition);
        });

    }

    public void setOnItemClickListener(SoundScapeItemClickListener itemClickListener) {
        itemClickListener3 = itemClickListener;
    }

    public interface SoundScapeItemClickListener {
        void onItemClick(int listPosition, int status_position);
    }


    public class ViewHolder extends BaseViewHolder {

        public GridScrollView mGridView;
        public TextView mTvMore;
        public TextView mTvName;
        public RelativeLayout mRlSoundScapeContent;
        public RelativeLayout mRlRlSoundScapeBottom;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only tv_more is handled, and its position comes from the tag set in bindItem.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_more:
                    int position = (int) view.getTag();
                    if (moreClickListener != null) {
                        moreClickListener.onPosition(position);
                    }
                    break;
            }
        }
    }

    public void setOnMoreClickListener(PositionListener current) {
        this.moreClickListener = current;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_soundscape_recycle_list;
    }

    public class SoundScapeGridAdapter extends HolderAdapter<MusicInfo, app.ui.adapter.ViewHolder> {

        /**
         * Replaces any existing items with the given sounds and refreshes the grid.
         */
        public SoundScapeGridAdapter(List<MusicInfo> ringLists) {
            super(SoundScapeRecycleViewAdapter.this.context);
            items.clear();
            items.addAll(ringLists);
            notifyDataSetChanged();
        }

        @Override
        public void bindHolder(app.ui.adapter.ViewHolder baseHolder, int position) {
            ViewHolderGrid holder = (ViewHolderGrid) baseHolder;
            holder.mTvItemName.setText(items.get(position).getTitle());

            // The layout params object is changed in place to the sizes computed in the outer
            // constructor, so every cell gets the same width and height.
            ViewGroup.LayoutParams params = holder.mLinearLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) itemHeight;

            // The same image is shown while loading, when loading fails, and when the album url is
            // null.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.sound_sence)
                    .error(R.mipmap.sound_sence)
                    .fallback(R.mipmap.sound_sence);
            Glide.with(context)
                    .load(items.get(position).getAlbumUrl())
                    .apply(options)
                    .into(holder.mImageView);

            // The indicator is selected only when the player manager reports this sound as its
            // current one and isMusicPlayingCommand is true. Every other cell is cleared, which
            // matters because grid cells are reused.
            boolean sameMusic = MusicPlayerManager.getInstance().theSamePlayMusic(items.get(position));
            if (sameMusic) {
                boolean musicPlayingCommand = MusicPlayerManager.getInstance().isMusicPlayingCommand();
                holder.mImgPlayStatus.setSelected(musicPlayingCommand);
            } else {
                holder.mImgPlayStatus.setSelected(false);
            }
        }

        @Override
        public app.ui.adapter.ViewHolder createHolder(View view) {
            return new ViewHolderGrid(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_soundscape_recycle_item_gridview;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    public class ViewHolderGrid extends app.ui.adapter.ViewHolder {

        public MyImageVIew mImageView;
        public TextView mTvItemName;
        public LinearLayout mLinearLayout;
        public ImageView mImgPlayStatus;

        public ViewHolderGrid(View itemView) {
            super(itemView);
        }
    }

}
