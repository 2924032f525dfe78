/*
 * Shows the dialog_connect_device_tip layout as a dialog fragment and lets a touch outside the
 * dialog window cancel it.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.dialog;

import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

/**
 * 连接设备弹框
 */
public class ConnectDeviceDialog extends BaseDialogFragment {

    @Override
    public void initView(View rootView) {
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_connect_device_tip;
    }

}
