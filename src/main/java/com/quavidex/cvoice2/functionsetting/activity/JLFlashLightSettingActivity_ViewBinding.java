/*
 * Binds the flash-light screen's list view and back button to the activity after the base title
 * bindings run, and undoes both on unbind. Clicks on the back button go to the activity's
 * onViewClicked, which finishes the screen.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class JLFlashLightSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public JLFlashLightSettingActivity target;

    public View btnLeftView;

    @UiThread
    public JLFlashLightSettingActivity_ViewBinding(final JLFlashLightSettingActivity target, View source) {
        // The base title bindings run before this class's own.
        super(target, source);

        this.target = target;

        // Throws, naming rvFlashLight, if the layout lacks rv_flashlight or that view is not a
        // RecyclerView.
        target.rvFlashLight = Utils.findRequiredViewAsType(source, R.id.rv_flashlight, "field 'rvFlashLight'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so finish() is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JLFlashLightSettingActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFlashLight = null;

        // The listener is detached so the button no longer refers to the activity. super.unbind
        // runs last, so the base bindings are cleared after this class's own.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        super.unbind();
    }
}
