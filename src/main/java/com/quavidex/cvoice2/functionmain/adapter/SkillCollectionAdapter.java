/*
 * Shows a list of VoiceContent.ContentBean skills in item_skill_collection rows, each with a
 * message, an icon and a try button. bindItem stores the row position as the button's tag and
 * picks the icon by looking up the bean's url as a mipmap resource name. Clicks reach
 * ViewHolder.onViewClick through the ViewBinding class. It reads the tag back and passes the view
 * and position to listener.
 */
package com.quavidex.cvoice2.functionmain.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemClickListener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.bean.VoiceContent;
import com.quavidex.cvoice2.functionsetting.adapter.BaseRecyclerAdapter;
import com.quavidex.cvoice2.functionsetting.adapter.BaseViewHolder;

import java.util.List;

public class SkillCollectionAdapter extends BaseRecyclerAdapter<VoiceContent.ContentBean, SkillCollectionAdapter.ViewHolder> {

    /**
     * Gets the tapped try button and its row position. While it is null, clicks are ignored.
     */
    public ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list change what the rows
     * show.
     */
    public SkillCollectionAdapter(Context context, List<VoiceContent.ContentBean> listBeans) {
        super(context);
        this.data = listBeans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_skill_collection;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever items move.
        return position;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // Positions at or beyond the list size are skipped, and those holders keep whatever they
        // showed before.
        if (data.size() > position) {
            VoiceContent.ContentBean listBean = data.get(position);
            String message = listBean.getMessage();
            // The tag is the position at bind time, which onViewClick later reads back.
            holder.mTvTry.setTag(position);
            holder.mTvMessage.setText(message);

            // The url holds a mipmap resource name; fall back to the default icon if it is unknown
            int identifier = context.getResources().getIdentifier(listBean.getUrl(), "mipmap", context.getPackageName());
            // getIdentifier returns 0 when no mipmap has that name, and that 0 selects
            // skill_sun_ic.
            identifier = identifier == 0 ? R.mipmap.skill_sun_ic : identifier;
            holder.mImgIcon.setImageResource(identifier);

        }
    }

    public class ViewHolder extends BaseViewHolder {


        public ImageView mImgIcon;
        public TextView mTvMessage;
        public TextView mTvTry;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void onViewClick(View view) {
            if (listener != null) {
                // The position comes from the tag set in bindItem, so it reflects the last bind of
                // this row.
                int position = (Integer) view.getTag();
                listener.onItemClick(view, position);
            }
        }
    }
}
