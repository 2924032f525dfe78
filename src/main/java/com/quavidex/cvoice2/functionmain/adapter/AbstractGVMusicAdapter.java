/*
 * Base grid adapter for music category items, three per row. Subclasses fill in item details
 * through bindItem. The base class sets the name and sizes each image. Width is a third of the
 * screen width minus 28dp padding on each side, and height is 100/107 of that width.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.ui.AppUtils;
import app.ui.adapter.HolderAdapter;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.bean.MainMusicList;

import java.util.List;

public abstract class AbstractGVMusicAdapter extends HolderAdapter<MainMusicList.ContentBean, app.ui.adapter.ViewHolder> {
    public Activity activity;
    public final int itemWidth;

    public AbstractGVMusicAdapter(Activity activity) {
        super(activity);
        this.activity = activity;

        int padding = AppUtils.dpToPx(28.0F);
        // Example at density 3 on a 1080px screen: padding is 84px, so (1080 − 168) / 3 = 304px.
        this.itemWidth = (int) ((AppUtils.getDisplayMetrics2(activity).widthPixels - padding * 2) / 3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gview_category;
    }

    @Override
    public app.ui.adapter.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public abstract void bindItem(ViewHolder holder, int position);

    @Override
    public void bindHolder(app.ui.adapter.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;


        h.mTvName.setText(items.get(position).getName());
        // The subclass binds after the name is set, and before the image size below is applied.
        bindItem(h, position);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) h.mImgContent.getLayoutParams();
        lp.width = lp.height = itemWidth;
        // Integer arithmetic rounds down: 304 × 100 / 107 = 284px high for a 304px wide image.
        lp.height = lp.height * 100 / 107;
        h.mImgContent.setLayoutParams(lp);
    }



    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across data changes.
        return position;
    }


    /**
     * Replaces the whole list and redraws; an empty list clears the grid.
     */
    public void setItems2(List<MainMusicList.ContentBean> contents) {
        this.items.clear();
        this.items.addAll(contents);
        notifyDataSetChanged();
    }

    public class ViewHolder extends app.ui.adapter.ViewHolder {
        /**
         * 名字
         */
        public TextView mTvName;
        /**
         * 图片
         */
        public ImageView mImgContent;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
