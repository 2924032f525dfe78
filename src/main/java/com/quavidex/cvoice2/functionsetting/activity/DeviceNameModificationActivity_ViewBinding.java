/*
 * Binds the name field, the delete icon and the product image onto a
 * DeviceNameModificationActivity, and routes delete, back and confirm clicks to its onViewClicked.
 * unbind may run once; it nulls those fields, detaches the three listeners and then runs the base
 * unbind.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class DeviceNameModificationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public DeviceNameModificationActivity target;

    public View deleteImgView;
    public View btnLeftView;
    public View determineView;

    @UiThread
    public DeviceNameModificationActivity_ViewBinding(DeviceNameModificationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mEtDeviceName'", EditText.class);
        // delete_img is both the mImgDelete field and a click source, so it is found once and then
        // cast. The cast throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.delete_img, "field 'mImgDelete' and method 'onViewClicked'");
        target.mImgDelete = Utils.castView(view, R.id.delete_img, "field 'mImgDelete'", ImageView.class);
        deleteImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceNameModificationActivity target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are nulled first, then the listeners are detached, and the base
        // unbind runs last.
        target.mEtDeviceName = null;
        target.mImgDelete = null;
        target.ivProduct = null;

        deleteImgView.setOnClickListener(null);
        deleteImgView = null;
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        determineView.setOnClickListener(null);
        determineView = null;

        super.unbind();
    }
}
