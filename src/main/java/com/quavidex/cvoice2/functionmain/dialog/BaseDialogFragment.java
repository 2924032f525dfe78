/*
 * Base for dialog fragments whose subclasses supply a layout id and, optionally, initView.
 * onCreateView inflates the layout, makes the dialog window transparent and untitled, and stops
 * outside taps from closing it. It then binds ButterKnife views and hands the view to initView.
 * The binding kept in unbinder is released in onDestroy, and showDialog adds the fragment under
 * its class's simple name.
 */
package com.quavidex.cvoice2.functionmain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Binding happens before initView so subclasses can use their bound fields there.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void initView(View v) {
    }

    /**
     * Shows the dialog even after the host's state was saved (it may come from a connection
     * callback).
     */
    public void showDialog(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // unbinder is still null when onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

}
