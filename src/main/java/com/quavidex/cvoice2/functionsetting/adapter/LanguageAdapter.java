/*
 * Shows language names from a String array, with the checkbox checked only on the row whose index
 * equals selectedPosition. setSelectedPosition redraws every row, so checking a new row also
 * unchecks the old one. No click handling is attached here, so the selection changes only when a
 * caller sets it.
 */
package com.quavidex.cvoice2.functionsetting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.LogStringUtils;

import com.quavidex.alicsmart.R;

import java.util.Arrays;

public class LanguageAdapter extends BaseRecyclerAdapter<String, LanguageAdapter.ViewHolder> {
    /**
     * At -1 every checkbox is unchecked, because no position equals -1.
     */
    public int selectedPosition = -1;

    public LanguageAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Arrays.asList wraps the array in a fixed-size list backed by that array before handing it to
     * the base adapter.
     */
    public void setData(String[] data) {
        super.setData(Arrays.asList(data));
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        holder.mTvLanguage.setText(data.get(position));
        LogStringUtils.resetCheckBoxDrawable(holder.mLanguageCheck);
        // Both branches set the state explicitly because a recycled holder would otherwise keep
        // the check from the row it showed before.
        if (selectedPosition == position) {
            holder.mLanguageCheck.setChecked(true);
            holder.mLanguageCheck.setChecked(true);
        } else {
            holder.mLanguageCheck.setChecked(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_language_setting;
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView mTvLanguage;
        public CheckBox mLanguageCheck;
        public LinearLayout mLlLanguage;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
