/*
 * Shows province names as tags in a grid, highlighting the tag at selectedPosition and passing
 * taps to an OnTagClickListener. Each bind resizes the tag from the current display width and
 * picks the selected or unselected color and background.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.ui.AppUtils;
import app.ui.adapter.HolderAdapter;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.bean.ChinaProvinceList;

@SuppressLint("ResourceAsColor")
public class TagGridViewAdapter extends HolderAdapter<ChinaProvinceList.ContentBean, app.ui.adapter.ViewHolder> {

    public OnTagClickListener tagClickListener;
    /**
     * Starts at 0, so the first tag is highlighted until a caller changes it. The click handler
     * never updates it, so the highlight moves only after this is set and the views are bound
     * again.
     */
    public int selectedPosition = 0;
    public Activity activity;

    public TagGridViewAdapter(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void bindHolder(app.ui.adapter.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.mTvTag.setText(items.get(position).getProvinceName());

        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics2(activity);
        // 80dp in pixels is subtracted, and the rest is split into four columns with a height of
        // two fifths of the width. Example: a 1080px screen at density 3 gives itemWidth 240,
        // width (1080 - 240) / 4 = 210 and height 2 * 210 / 5 = 84.
        int itemWidth = (int) (80 * displayMetrics.density);
        int width = (displayMetrics.widthPixels - itemWidth) / 4;
        int height = 2 * width / 5;
        // The cast requires the tag view's parent in item_gview_tag to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mTvTag.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        if (selectedPosition == position) {
            holder.mTvTag.setTextColor(ContextCompat.getColor(context, R.color.item_gview_select));
            holder.mTvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tag_text_select));
        } else {
            holder.mTvTag.setTextColor(ContextCompat.getColor(context, R.color.item_gview_unselect));
            holder.mTvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tag_text_unselect));
        }

        holder.mTvTag.setOnClickListener(view -> {
            if (tagClickListener != null) {
                tagClickListener.onTagClick(position);
            }
        });
    }


    @Override
    public int getCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public app.ui.adapter.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gview_tag;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends app.ui.adapter.ViewHolder {
        public TextView mTvTag;

        public ViewHolder(View view) {
            super(view);
        }
    }
    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
