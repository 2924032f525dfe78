/*
 * Row holder base whose constructor fills a subclass's annotated view fields from the row view, so
 * subclasses can use those fields as soon as super returns.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife looks up the binding class for the holder's runtime class, such as
        // EqBarListAdapter$ViewHolder_ViewBinding, and runs it.
        ButterKnife.bind(this, itemView);
    }
}
