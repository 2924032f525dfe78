/*
 * Handles confirmation in the upgrade dialog: it opens the in-progress dialog and, five seconds
 * later on the main thread, replaces it with a dialog showing a firmware-upgrade-failed state.
 * Nothing in this listener checks the device, so the failure state follows from the timer alone,
 * and cancelling does nothing.
 */
package app.ui.listener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionsetting.activity.UpGradeActivity;
import com.quavidex.cvoice2.functionsetting.dialog.UpGradeDialogFragment;
import com.quavidex.cvoice2.functionsetting.dialog.UpIngDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class UpGradeConfirmListener implements UpGradeDialogFragment.UpGradeListener {
    public final UpGradeActivity activity;

    public UpGradeConfirmListener(UpGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The progress dialog is opened first so that the timer callback later finds it in
        // activity.upIngDialog and dismisses it.
        UpGradeActivity.openUpIngDialog(activity);
        // After five seconds the upgrade is reported as failed
        Observable.timer(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // dismissAllowingStateLoss lets the dismissal go through even if the
                    // activity's state has already been saved when the timer fires.
                    if (activity.upIngDialog != null) {
                        activity.upIngDialog.dismissAllowingStateLoss();
                    }
                    UpIngDialogFragment upIngDialogFragment = new UpIngDialogFragment();
                    upIngDialogFragment.setUpgradeState(R.string.firmware_upgrade_failed);
                    upIngDialogFragment.show(activity.getSupportFragmentManager(), "");
                    // The cancel listener is set after show and does nothing when the failure
                    // dialog is cancelled.
                    upIngDialogFragment.setCancelListener(NoOpCancelListener.INSTANCE);
                });
    }

    @Override
    public void onCancel() {

    }
}
