/*
 * Shows a one-button prompt dialog and records a boolean flag through the editor from AppUtils
 * when its view is created. The window is titleless, has a styled background and ignores outside
 * taps. Its only button dismisses it.
 */
package com.quavidex.cvoice2.functionmain.dialog;

import app.device.ui.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.quavidex.alicsmart.R;

public class IsSupportAiMusicFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //记录显示过AI升级音箱
        AppUtils.getEditor().putBoolean("cvoice2.0share.oppo.popupdialog", true).commit();
        View view = inflater.inflate(R.layout.dialog_issupportaimusic, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_dialogfragmentprompt));
        // Dismissing with state loss allowed avoids an exception when the host state was already
        // saved.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
        });
        return view;
    }

}
