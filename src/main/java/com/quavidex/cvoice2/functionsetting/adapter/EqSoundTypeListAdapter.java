/*
 * Lists string entries in reverse order and highlights the entry whose data index equals
 * selectedIndex, with the selected state and a larger text size. context is null after
 * construction and is read both when rows are inflated and in bindItem, so the public field must
 * be assigned before the list is shown.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quavidex.alicsmart.R;

public class EqSoundTypeListAdapter extends BaseRecyclerAdapter<String, EqSoundTypeListAdapter.ViewHolder> {

    /**
     * Index into data, not an adapter position; it defaults to 0, so the first data item, which is
     * drawn last, starts highlighted.
     */
    public int selectedIndex;

    protected EqSoundTypeListAdapter() {
        super(null);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        Log.e("wsw", "position==" + position);
        // Rows are reversed: with three items, position 0 shows data[2] and position 2 shows
        // data[0].
        final int index = data.size() - 1 - position;
        holder.mTvEqType.setText(data.get(index));
        if (selectedIndex == index) {
            // Selected state lets a state-list drawable or color on the text view change its look;
            // the size switch is 15sp versus 13sp, converted to pixels by getDimension.
            holder.mTvEqType.setSelected(true);
            holder.mTvEqType.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_15sp));
        } else {
            holder.mTvEqType.setSelected(false);
            holder.mTvEqType.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_13sp));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_eq_sound_type_list;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.eqtype)
        public TextView mTvEqType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
