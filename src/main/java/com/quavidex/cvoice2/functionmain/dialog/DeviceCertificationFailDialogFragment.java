/*
 * Shows the certification failure notice from its layout; tapping tv_sure closes it.
 */
package com.quavidex.cvoice2.functionmain.dialog;

import android.view.View;

import com.quavidex.alicsmart.R;

/**
 * Tells the user that the connected speaker failed the device certification; the link has
 * already been dropped when it shows.
 */
public class DeviceCertificationFailDialogFragment extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_certification_fail;
    }

    @Override
    public void initView(View rootView) {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where plain dismiss would throw.
        rootView.findViewById(R.id.tv_sure).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
