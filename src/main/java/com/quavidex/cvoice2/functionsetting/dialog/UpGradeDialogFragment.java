/*
 * Two-button dialog over dialog_up_grade. tv_right calls onConfirm and tv_left calls onCancel on
 * the optional listener, and then the dialog closes. It also offers a show helper that adds a
 * dialog through a state-loss-tolerant transaction.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class UpGradeDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_up_grade;
    }

    public UpGradeListener listener;

    public interface UpGradeListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(UpGradeListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the given dialogFragment, which need not be this instance, and commits while allowing
     * state loss. It therefore does not throw after the host state is saved, but the add may be
     * lost on restore.
     */
    public void show(FragmentManager manager, DialogFragment dialogFragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialogFragment, "");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike SureCancelDialogFragment, both branches here use dismissAllowingStateLoss.
     */
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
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
