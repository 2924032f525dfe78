/*
 * Shows one vertical seek bar and one label per entry of an int gain array. It turns each gain
 * into bar progress by adding a fixed offset, and turns progress back into a gain when the bar
 * moves. The row count comes from the gains array, not the base class's data list. Drag start,
 * progress changes and drag end all go to one OnBarListener with the bar index and the gain.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.VerticalSeekBar;

public class EqBarListAdapter extends BaseRecyclerAdapter<Integer, EqBarListAdapter.ViewHolder> {

    // Offset between seek bar progress and gain value
    private static final int MAX_GAIN = 12;

    /**
     * Ten zero gains until setGains replaces the array; the new array is stored as given.
     */
    public int[] gains = new int[10];
    public String[] gainLabels = null;
    public OnBarListener barListener;

    public EqBarListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return null != gains ? gains.length : 0;
    }

    public void setGainLabels(String[] labels) {
        gainLabels = labels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Keeps each holder out of the recycled pool, so a holder is never moved to another
        // position.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    public void setGains(int[] gains) {
        // Passing null makes getItemCount return 0 and leaves no rows.
        this.gains = gains;
        notifyDataSetChanged();
    }

    public void setOnBarListener(OnBarListener barListener) {
        this.barListener = barListener;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(final ViewHolder holder, final int position) {
        // gainLabels is null until setGainLabels is called, and it must have an entry for every
        // gain index.
        holder.mTvGain.setText(gainLabels[position]);
        // Example: gain -3 becomes progress 9, and gain 0 becomes progress 12.
        holder.mVerticalSeekBar.setProgress(gains[position] + MAX_GAIN);
        holder.mVerticalSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops parent views, such as the RecyclerView, from taking over the drag as a
                // scroll; returning false still lets the seek bar handle the event.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The listener is set after setProgress above, so that call does not fire it; fromUser is
        // never checked, so later programmatic changes are reported like drags.
        holder.mVerticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the offset: progress 9 gives gain -3.
                int lastGain = progress - MAX_GAIN;
                if (null != barListener) {
                    barListener.onEqBarProgressChanged(position, lastGain);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress() - MAX_GAIN;
                if (null != barListener) {
                    barListener.onEqBarStartTouch(position, progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int lastProgress = seekBar.getProgress() - MAX_GAIN;
                if (null != barListener) {
                    barListener.onEqBarStopTouch(position, lastProgress);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_eq_bar_list;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text_gain)
        public TextView mTvGain;
        @BindView(R.id.seekbar)
        public VerticalSeekBar mVerticalSeekBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Each callback gets the bar index and a gain already shifted back by MAX_GAIN, not the raw
     * progress.
     */
    public interface OnBarListener {
        void onEqBarProgressChanged(int barPosition, int progress);

        void onEqBarStartTouch(int barPosition, int progress);

        void onEqBarStopTouch(int barPosition, int lastProgress);
    }
}
