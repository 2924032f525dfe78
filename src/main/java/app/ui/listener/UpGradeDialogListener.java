package app.ui.listener;

import com.quavidex.cvoice2.functionsetting.activity.JLUpGradeActivity;
import com.quavidex.cvoice2.functionsetting.dialog.UpGradeDialogFragment;

/**
 * Confirmation shows the progress dialog and then starts the firmware download on
 * JLUpGradeActivity, and cancelling does nothing.
 */
public class UpGradeDialogListener implements UpGradeDialogFragment.UpGradeListener {
    public final JLUpGradeActivity activity;

    public UpGradeDialogListener(JLUpGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The dialog is shown before the download starts so that it is already up when the
        // download begins.
        JLUpGradeActivity.showProgressDialog(activity);
        activity.downloadFirmware();
    }

    @Override
    public void onCancel() {

    }
}
