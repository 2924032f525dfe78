/*
 * Shows a confirmation dialog whose title, message and up to two buttons are given as string
 * resource ids. Callers chain setMessage, setNegativeButton and setPositiveButton, then call show.
 * onCreateView inflates the layout and applies the stored values, hiding the title and any button
 * whose id is 0. show and dismiss both check whether the dialog is already showing, and they use
 * commits that tolerate state loss.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavidex.alicsmart.R;

public class CommonDialog extends DialogFragment {
    /**
     * 0 means no resource. titleRes has no setter here, so the title stays hidden unless this
     * field is set directly.
     */
    public int titleRes = 0;
    public int messageRes = 0;
    public int negativeTextRes;
    public int positiveTextRes;
    /**
     * Applied in onCreateView; false keeps the dialog open on back press and on outside touches.
     */
    public boolean cancelable = false;

    public View.OnClickListener negativeClickListener;
    public View.OnClickListener positiveClickListener;

    public TextView titleView;
    public TextView messageView;
    public TextView negativeView;
    public TextView positiveView;

    public CommonDialog setNegativeButton(int textId, @NonNull View.OnClickListener onClickListener) {
        this.negativeTextRes = textId;
        this.negativeClickListener = onClickListener;
        return this;
    }

    public CommonDialog setMessage(int messageId) {
        this.messageRes = messageId;
        return this;
    }

    public CommonDialog setPositiveButton(int textId, @NonNull View.OnClickListener onClickListener) {
        this.positiveTextRes = textId;
        this.positiveClickListener = onClickListener;
        return this;
    }

    public void show(FragmentManager fm) {
        // Skips when the dialog is already visible, so repeated calls don't stack dialogs.
        if (this.getDialog() == null || !getDialog().isShowing()) {
            FragmentTransaction mBeginTransaction;
            try {
                mBeginTransaction = fm.beginTransaction();
                // The fragment is removed and re-added in one transaction, committed even after
                // state has been saved; exceptions from the manager are only printed.
                mBeginTransaction.remove(this);
                mBeginTransaction.add(this, "CommonDialog");
                mBeginTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // Only dismisses a dialog that is showing, and allows state loss so the dismiss does not
        // throw after state has been saved.
        if (this.getDialog() != null && this.getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        // Removes the window title and gives the window a transparent background, so only the
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        negativeView = view.findViewById(R.id.tv_negative);
        positiveView = view.findViewById(R.id.tv_positive);

        this.setCancelable(cancelable);

        if (titleRes != 0) {
            titleView.setText(titleRes);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (messageRes != 0) {
            messageView.setText(messageRes);
        }
        if (negativeTextRes != 0) {
            negativeView.setText(negativeTextRes);
            // The given listener is installed as is, and nothing here dismisses the dialog on
            // click; the listener has to do that.
            negativeView.setOnClickListener(negativeClickListener);
        } else {
            negativeView.setVisibility(View.GONE);
        }
        if (positiveTextRes != 0) {
            positiveView.setText(positiveTextRes);
            positiveView.setOnClickListener(positiveClickListener);
        } else {
            positiveView.setVisibility(View.GONE);
        }
        return view;
    }

}
