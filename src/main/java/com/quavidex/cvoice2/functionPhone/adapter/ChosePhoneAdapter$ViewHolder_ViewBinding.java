/*
 * Binds a ChosePhoneAdapter.ViewHolder to its item row. The constructor finds the number, result
 * and description text views and the item container, and stores them in the holder's fields.
 * unbind() clears those fields again and may run only once per binding.
 */
package com.quavidex.cvoice2.functionPhone.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class ChosePhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChosePhoneAdapter.ViewHolder target;

    @UiThread
    public ChosePhoneAdapter$ViewHolder_ViewBinding(ChosePhoneAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws at bind time if the id is missing or the view has another
        // type, so the row layout must contain all four views.
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLayItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChosePhoneAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the holder fields, so a second unbind() fails on the null check
        // above.
        this.target = null;
        target.mTvNumber = null;
        target.mTvResult = null;
        target.mTvDescription = null;
        target.mLayItem = null;
    }
}
