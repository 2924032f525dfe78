/*
 * Dialog over dialog_reboot that shows an HTML-formatted message and cannot be closed with the
 * back key; both buttons close it.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class RebootDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_reboot;
    }

    public TextView tvMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tvMessage is only ever assigned by RebootDialogFragment_ViewBinding, so the binding must
        // have run by the time super.onCreateView returns, or the next line dereferences null.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tvMessage.setText(Html.fromHtml(getString(R.string.reboot_message)));

        // Consume the back key so the dialog cannot be closed with it
        Dialog dialog = getDialog();
        // Every other key returns false here and keeps its normal handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return view;
    }

    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_right:
                dismissAllowingStateLoss();
                break;
        }
    }
}
