/*
 * Shows a list of FunctionBean rows, each with a selected or unselected icon and the bean's
 * function text, inflated from the layout named by getLayoutId. A tap on a row passes the row view
 * and its position to the ItemClickListener given through setOnItemClickListener. The adapter
 * never changes a bean's selection itself, so the caller must update the beans and refresh the
 * list for the icons to change.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener2.ItemClickListener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionsetting.bean.FunctionBean;

public class JieLiDeviceDetaiAdapter extends BaseRecyclerAdapter<FunctionBean, JieLiDeviceDetaiAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    public ItemClickListener listener;

    public JieLiDeviceDetaiAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(ViewHolder holder, final int position) {
        // The icon depends only on isSelected of the bean at this position.
        holder.ivStatus.setImageResource(data.get(position).isSelected()?R.mipmap.jieliear_select_ic:R.mipmap.jieliear_unselect_ic);
        holder.tvName.setText(data.get(position).getFunction());
        // A new click listener is made on each bind and captures the position passed to that bind.
        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if (listener != null){
                    listener.onItemClick(holder.layItem,position);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Its fields are assigned by JieLiDeviceDetaiAdapter$ViewHolder_ViewBinding from the ids
     * ll_item, img_status and tv_name.
     */
    public class ViewHolder extends BaseViewHolder {

        public LinearLayout layItem;
        public ImageView ivStatus;
        public TextView tvName;
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jielidevicedetail_item;
    }
}
