/*
 * Lists EQ preset names as text rows and highlights the row whose index equals selectedPosition by
 * marking it selected and drawing it at 15sp instead of 13sp. setSelectedPosition redraws every
 * row, but setData does not notify, so new data appears only after a later refresh. Each bind
 * gives the label a fresh ItemClickListener carrying the adapter and that row's position. Row
 * views are inflated here and bound through ButterKnife in the ViewHolder constructor.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.device.ui.ThrottledClickListener;

import com.quavidex.alicsmart.R;

import java.util.ArrayList;
import java.util.List;

public class JieLiEqTypeListAdapter extends RecyclerView.Adapter {


    public Context context;

    public List<String> data = new ArrayList<>();

    /**
     * At -1 no row is highlighted, because no position equals -1.
     */
    public int selectedPosition = -1;

    public TypeSelectListener listener;

    public JieLiEqTypeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, since getItemViewType returns 0 for every row and only one
        // layout exists.
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
        onBindViewHolder((ViewHolder) viewHolder, i);

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter. Nothing is redrawn here; call setSelectedPosition or
     * notifyDataSetChanged afterwards. A null argument makes addAll throw NullPointerException.
     */
    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_new_eq_type_list, parent, false);
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvEqType.setText(data.get(position));
        if (selectedPosition == position) {//选中状态
            holder.tvEqType.setSelected(true);
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to keep it from
            // being scaled a second time.
            holder.tvEqType.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_15sp));
        } else {
            holder.tvEqType.setSelected(false);
            holder.tvEqType.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_13sp));
        }
        holder.tvEqType.setOnClickListener(new ItemClickListener(this, position));
    }


    /**
     * Returns the adapter's listener, which is null until setListener is called.
     */
    public static TypeSelectListener getTypeSelectListener(JieLiEqTypeListAdapter adapter) {
        return adapter.listener;
    }

    public interface TypeSelectListener {
    }

    /**
     * A tap on the row at position; ThrottledClickListener selects the preset.
     */
    public static class ItemClickListener extends ThrottledClickListener {
        public final JieLiEqTypeListAdapter adapter;
        public final int position;

        public ItemClickListener(JieLiEqTypeListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEqType;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvEqType through the generated JieLiEqTypeListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
