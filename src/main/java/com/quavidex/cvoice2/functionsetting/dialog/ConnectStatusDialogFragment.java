/*
 * Two-button dialog reusing dialog_sure_cancel, where either button simply closes it.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class ConnectStatusDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_cancel;
    }

    /**
     * tv_left uses dismiss(), which throws if the host state is already saved, while tv_right uses
     * dismissAllowingStateLoss(), which does not.
     */
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                dismissAllowingStateLoss();
                break;
        }
    }
}
