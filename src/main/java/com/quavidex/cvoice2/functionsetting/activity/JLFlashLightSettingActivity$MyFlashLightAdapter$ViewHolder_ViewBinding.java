/*
 * Looks up the three views of one flash-light list row in that row's layout and stores them in the
 * holder's fields, then clears those fields on unbind. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class JLFlashLightSettingActivity$MyFlashLightAdapter$ViewHolder_ViewBinding implements Unbinder {
    public JLFlashLightSettingActivity.MyFlashLightAdapter.ViewHolder target;

    @UiThread
    public JLFlashLightSettingActivity$MyFlashLightAdapter$ViewHolder_ViewBinding(JLFlashLightSettingActivity.MyFlashLightAdapter.ViewHolder target, View source) {
        this.target = target;

        target.layItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'layItem'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JLFlashLightSettingActivity.MyFlashLightAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of clearing twice. The holder reference is dropped
        // before its three view fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layItem = null;
        target.tvName = null;
        target.tvContent = null;
    }
}
