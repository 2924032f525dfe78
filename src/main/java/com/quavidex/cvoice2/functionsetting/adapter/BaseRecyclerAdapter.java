/*
 * Base for the list adapters below: subclasses supply the item layout, the holder type and how one
 * row is filled, while this class inflates rows, wires the row click callback and keeps its own
 * copy of the item list. onCreateViewHolder inflates getLayoutId() and passes the view to
 * createViewHolder, and onBindViewHolder attaches the click handler before delegating to bindItem.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<K, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public List<K> data = new ArrayList<>();
    public Context context;
    public ItemClickListener itemClickListener;


    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list and redraws every row; the argument must
     * not be null, since addAll rejects null.
     */
    public void setData(List<K> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // The position is captured at bind time, and the listener field is read on each click, so
        // a listener set after binding still gets clicks.
        holder.itemView.setOnClickListener(v -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(v, position);
            }
        });
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //创建ViewHolder
    public abstract VH createViewHolder(View itemView);

    public abstract int getLayoutId();

    public abstract void bindItem(VH holder, int position);
}
