/*
 * Lists sound effect names, each with a toggle that shows "cancel use" on the row in use and "use"
 * on the others. selectedPosition holds the one row in use, or -1 for none. A tap flips the tapped
 * row and updates selectedPosition, and the full redraw that follows resets any other row to
 * "use".
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidex.alicsmart.R;

public class SoundEffectsAdapter extends BaseRecyclerAdapter<String, SoundEffectsAdapter.ViewHolder> {
    /**
     * Starts at 0 as an int field default, so the first row shows as in use until a tap changes
     * it.
     */
    public int selectedPosition;

    public SoundEffectsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        holder.mTvSoundEffect.setText(data.get(position));
        if (selectedPosition == position) {
            holder.mTvUse.setSelected(true);
            holder.mTvUse.setText(context.getString(R.string.cancel_use));
        } else {
            holder.mTvUse.setSelected(false);
            holder.mTvUse.setText(context.getString(R.string.use));
        }
        // For example, with row 2 in use, a tap on row 4 selects it and sets selectedPosition to
        // 4, and the redraw then resets row 2. A second tap on row 4 clears it and sets -1.
        holder.mTvUse.setOnClickListener(view -> {
            holder.mTvUse.setSelected(!holder.mTvUse.isSelected());
            if (holder.mTvUse.isSelected()) {
                holder.mTvUse.setText(context.getString(R.string.cancel_use));
                selectedPosition = position;
            } else {
                holder.mTvUse.setText(context.getString(R.string.use));
                selectedPosition = -1;
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sound_effects;
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView mImgSoundEffect;
        public TextView mTvSoundEffect;
        public TextView mTvUse;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
