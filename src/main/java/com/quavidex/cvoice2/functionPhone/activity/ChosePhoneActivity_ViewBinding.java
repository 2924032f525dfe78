/*
 * Connects the layout views to ChosePhoneActivity's fields: the constructor looks up each id under
 * source and casts it to the field's type. unbind nulls those fields and its own target so the
 * activity can be released. unbind can run only once; a second call throws.
 */
package com.quavidex.cvoice2.functionPhone.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

/**
 * The result list and the empty notice must exist in activity_chose_phone with these types, or
 * binding throws.
 */
public class ChosePhoneActivity_ViewBinding implements Unbinder {
    public ChosePhoneActivity target;

    @UiThread
    public ChosePhoneActivity_ViewBinding(ChosePhoneActivity target, View source) {
        this.target = target;
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChosePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used, which the check above relies on.
        this.target = null;
        target.mRvResult = null;
        target.mTvEmpty = null;
    }
}
