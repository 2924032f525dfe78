/*
 * Update prompt dialog that shows the installed version name. Its later button just dismisses it,
 * and its upgrade button dismisses it and then notifies the registered UpgradeCallback. The
 * callback has to be set through setListener before the upgrade button is pressed.
 */
package com.quavidex.cvoice2.functionmain.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;

public class NewVersionFragment extends DialogFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_version, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        TextView tvCurrentVersion = view.findViewById(R.id.tv_current_version);
        // current_version is a format string, and the version name fills its argument.
        tvCurrentVersion.setText(getString(R.string.current_version, AppUtils.getVersionName()));

        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_dialog_floatingwindow));
        view.findViewById(R.id.tv_later).setOnClickListener(v -> this.dismissAllowingStateLoss());
        view.findViewById(R.id.tv_upgrade).setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
            // Runs after the dismissal. The listener field is read at click time, so a listener
            // set after show still takes effect.
            listener.onComplete();
        });
        return view;
    }

    /**
     * Null until setListener is called.
     */
    public UpgradeCallback listener;

    public void setListener(UpgradeCallback listener) {
        this.listener = listener;
    }

    public interface UpgradeCallback {
        void onComplete();
    }
}
