/*
 * Generic confirm/cancel dialog. Callers set an optional message string resource and a listener
 * before the view is set up. tv_left reports onCancel and tv_right reports onConfirm, and both
 * then close the dialog.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;
import android.widget.TextView;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class SureCancelDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_cancel;
    }

    public SureCancelListener listener;

    public void setListener(SureCancelListener listener) {
        this.listener = listener;
    }

    public TextView mTvMessage;

    /**
     * A value of 0 means no message was set, and the layout's own text is kept.
     */
    public int messageRes;

    public void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // messageRes is read only here, when the view is set up, so calling setMessageRes after
        // that has no visible effect.
        if (messageRes != 0) mTvMessage.setText(messageRes);
    }

    public interface SureCancelListener {
        void onConfirm();

        void onCancel();
    }

    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // A null listener is allowed; the dialog still closes.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
                break;
        }
    }
}
