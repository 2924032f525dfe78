/*
 * Lists equalizer types as label and icon rows and marks one selected row with a visible tick. The
 * label comes from the base class's data list, and the icon comes from the holder's eq_icon array
 * at the same position, so the two must line up by index. Changing the selection redraws every
 * row.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindArray;
import butterknife.BindView;

import com.quavidex.alicsmart.R;

public class EqTypeListAdapter extends BaseRecyclerAdapter<String, EqTypeListAdapter.ViewHolder> {

    /**
     * -1 matches no position, so no tick is shown until a row is selected.
     */
    public int selectedIndex = -1;

    public EqTypeListAdapter(Context context) {
        super(context);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws all rows so the old tick is hidden and the new one is shown.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        holder.mTvEqType.setText(data.get(position));
        // Position indexes the eq_icon array directly; if it has no resource there, 0 is returned
        // and passed to setImageResource.
        int typeImgResId = holder.mEqIcon.getResourceId(position, 0);
        holder.mImgModeIcon.setImageResource(typeImgResId);

        if (selectedIndex == position) {
            holder.mImgTickIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so labels stay aligned whether or
            // not a row is selected.
            holder.mImgTickIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_eq_type_list;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.lay_item)
        public LinearLayout mLlItemClick;
        @BindView(R.id.eqtype)
        public TextView mTvEqType;
        @BindView(R.id.mode_icon)
        public ImageView mImgModeIcon;
        @BindView(R.id.tick_icon)
        public ImageView mImgTickIcon;
        @BindArray(R.array.eq_icon)
        public TypedArray mEqIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
