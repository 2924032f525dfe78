/*
 * Binds the product information screen on top of the shared title-bar binding. The parent
 * constructor runs first. Then the four info TextViews are stored on the activity, and the back
 * button is routed to onViewClicked through a debouncing listener. unbind reverses this: it nulls
 * the fields and removes the listener before handing off to the parent's unbind, and a second call
 * throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class ProductInformationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Null once unbind has run. The check on it makes a repeat unbind fail fast.
     */
    public ProductInformationActivity target;

    public View btnLeftView;

    @UiThread
    public ProductInformationActivity_ViewBinding(final ProductInformationActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each view is required and cast to TextView. A missing id or a view of the wrong type
        // throws here, with the quoted field name in the message.
        target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'mTvFirmwareVersion'", TextView.class);
        target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_production_date, "field 'mTvProductionDate'", TextView.class);
        // The back button only gets a listener here. No field for it is assigned in this class.
        View view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");

        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    public void unbind() {
        ProductInformationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvFirmwareVersion = null;
        target.mTvSerialNumber = null;
        target.mTvName = null;
        target.mTvProductionDate = null;

        // Removing the listener drops the anonymous listener, which captures the activity.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        // Called last, so the parent clears its title views after this class has cleared its own.
        super.unbind();
    }
}
