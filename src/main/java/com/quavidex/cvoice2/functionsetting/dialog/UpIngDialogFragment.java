/*
 * Shows a firmware-upgrade dialog in one of two layouts, chosen by upgradeState. A state of 0
 * shows the in-progress panel with a spinning loading icon and a progress line. Any other state
 * shows the result panel, and the failed and success string ids also pick its icon and message.
 * Callers set the state and the optional cancel listener before the view is created, because
 * onCreateView reads upgradeState only once; later progress arrives through showProgress. The
 * confirm button, wired by the generated binding, runs onClickView, which notifies the listener
 * once and dismisses; the back key is swallowed, so that button is the only way out.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class UpIngDialogFragment extends BaseDialogFragment {
    /**
     * The view fields are set by the generated binding from the layout and set back to null by its
     * unbind.
     */
    public LinearLayout mLlUpgradeIng;
    public TextView mTvDetermine;
    public LinearLayout mLlUpgradeStatus;
    public ImageView mImgFirmwareUpgrade;
    public ImageView mImgLoading;
    public TextView mTvFirmwareUpgradeStatus;
    public TextView tvProgress;

    public interface UpgradeCancelListener {
        void onCancel();
    }

    /**
     * Cleared after its first onCancel, so it must be set again to hear about a later cancel.
     */
    public UpgradeCancelListener mCancelListener;

    public void setCancelListener(UpgradeCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    /**
     * 0 means the upgrade is in progress; any other value is a string resource id, such as
     * firmware_upgrade_failed, that is also shown as the status message.
     */
    public int upgradeState;

    public void setUpgradeState(int state) {
        upgradeState = state;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_up_ing;
    }

    public void showProgress(int progress) {
        // Guarded because tvProgress is null before binding and after unbind; progress is passed
        // as the format argument of please_wait_while_upgrading.
        if (tvProgress != null) {
            tvProgress.setText(getString(R.string.please_wait_while_upgrading, progress));
        }
    }

    public void onClickView() {
        if (mCancelListener != null) {
            // Resetting to 0 and dropping the listener makes onCancel fire at most once, even on a
            // repeated click; dismissal happens whether or not a listener was set.
            upgradeState = 0;
            mCancelListener.onCancel();
            mCancelListener = null;
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are dereferenced right after this call, so they must be set by the
        // time it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (upgradeState == 0) {
            mLlUpgradeIng.setVisibility(View.VISIBLE);
            mLlUpgradeStatus.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.anim_round_route);
            // A linear interpolator keeps the rotation at a constant speed.
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            mImgLoading.startAnimation(animation);
            tvProgress.setText(R.string.please_wait_while_downloading);
        } else {
            mLlUpgradeStatus.setVisibility(View.VISIBLE);
            mLlUpgradeIng.setVisibility(View.GONE);
        }

        // setText with an int treats upgradeState as a string resource id; a nonzero state other
        // than these two shows the status panel with the icon and text the layout defines.
        if (upgradeState == R.string.firmware_upgrade_failed) {
            mImgFirmwareUpgrade.setImageResource(R.mipmap.failure_ic);
            mTvFirmwareUpgradeStatus.setText(upgradeState);
        } else if (upgradeState == R.string.firmware_upgrade_success) {
            mImgFirmwareUpgrade.setImageResource(R.mipmap.success_ic);
            mTvFirmwareUpgradeStatus.setText(upgradeState);
        }


        getDialog().setOnKeyListener((di, i, event) -> {
            // Returning true for KEYCODE_BACK consumes both its down and up events, so the back
            // key never dismisses the dialog.
            if (i == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the bound field can already be null when the view is torn down.
        if (mImgLoading != null) {
            mImgLoading.clearAnimation();
        }
    }

    /**
     * Adds the given fragment, not this one, under an empty tag; commitAllowingStateLoss avoids
     * the exception a plain commit throws after the host's state is saved.
     */
    public void showFragment(@NonNull FragmentManager manager, @NonNull DialogFragment dialogFragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialogFragment, "");
        transaction.commitAllowingStateLoss();
    }
}
