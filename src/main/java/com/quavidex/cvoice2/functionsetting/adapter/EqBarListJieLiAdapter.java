/*
 * Shows a row of vertical equalizer bars from one of two sources: an EqBandSetting, whose
 * frequencies become the labels, or, when none is set, a byte gain array with separate text
 * labels. Gains are shown as progress shifted up by MAX_JIELI_GAIN and reported back shifted down
 * again. Touch and change events go to one OnJieLiBarListener together with the bar index. Setting
 * either source redraws all rows.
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
import app.bluetooth.event.EqBandSetting;

public class EqBarListJieLiAdapter extends BaseRecyclerAdapter<Integer, EqBarListJieLiAdapter.ViewHolder> {

    // Offset between seek bar progress and gain value
    private static final int MAX_JIELI_GAIN = 8;

    /**
     * Ten zero gains until setByteGains; used only while eqData is null.
     */
    public byte[] byteGains = new byte[10];

    /**
     * When set, this takes priority over byteGains and labels for both the row count and the row
     * contents.
     */
    public EqBandSetting eqData = null;

    /**
     * Only read in the byte-gain branch of bindItem, so it must cover every byte gain index when
     * eqData is null.
     */
    public String[] labels = null;

    public OnJieLiBarListener barListener;

    public EqBarListJieLiAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Priority order: eqData gain count first, then the byte array length, else 0; with both
        // null there are no rows.
        if (null != eqData) {
            return eqData.gains.length;
        } else if (null != byteGains) {
            return byteGains.length;
        } else {
            return 0;
        }
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Each holder is kept out of the recycled pool, so it stays with the position it was
        // created for.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    public void setByteGains(byte[] byteGains) {
        this.byteGains = byteGains;
        notifyDataSetChanged();
    }

    public void setEqData(EqBandSetting eqData) {
        this.eqData = eqData;
        // Passing null switches the rows back to byteGains and labels.
        notifyDataSetChanged();
    }

    public void setOnBarListener(OnJieLiBarListener barListener) {
        this.barListener = barListener;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(ViewHolder holder, final int position) {
        if (null != eqData) {
            // frequencies must be at least as long as gains, because the row count comes from
            // gains. Exact multiples of 1000 listed here get a K label; any other value is printed
            // in full, so 500 shows "500" and 3000 shows "3000".
            switch (eqData.frequencies[position]) {
                case 1000:
                    holder.mTvGain.setText("1K");
                    break;
                case 2000:
                    holder.mTvGain.setText("2K");
                    break;
                case 4000:
                    holder.mTvGain.setText("4K");
                    break;
                case 8000:
                    holder.mTvGain.setText("8K");
                    break;
                case 16000:
                    holder.mTvGain.setText("16K");
                    break;
                default:
                    holder.mTvGain.setText("" + eqData.frequencies[position]);
                    break;
            }
            // Example: gain -8 becomes progress 0, and gain 0 becomes progress 8.
            holder.mVerticalSeekBar.setProgress(eqData.gains[position] + MAX_JIELI_GAIN);
        } else {
            holder.mTvGain.setText(labels[position]);
            // The byte is widened to int before adding, so a stored -2 gives progress 6.
            holder.mVerticalSeekBar.setProgress(byteGains[position] + MAX_JIELI_GAIN);
        }

        holder.mVerticalSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Keeps parent views, such as the RecyclerView, from taking over the drag as a
                // scroll; returning false still lets the seek bar process the touch.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // This listener is attached after setProgress above, so binding does not fire it; fromUser
        // is ignored, so later programmatic changes are reported too.
        holder.mVerticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the offset: progress 6 gives gain -2.
                int lastGain = progress - MAX_JIELI_GAIN;
                if (null != barListener) {
                    barListener.onEqBarProgressChanged(position, lastGain);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress() - MAX_JIELI_GAIN;
                if (null != barListener) {
                    barListener.onEqBarStartTouch(position, progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int lastProgress = seekBar.getProgress() - MAX_JIELI_GAIN;
                if (null != barListener) {
                    barListener.onEqBarStopTouch(position, lastProgress);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_eq_jielibar_list;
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

    public interface OnJieLiBarListener {
        void onEqBarProgressChanged(int barPosition, int progress);

        void onEqBarStartTouch(int barPosition, int progress);

        void onEqBarStopTouch(int barPosition, int lastProgress);
    }
}
