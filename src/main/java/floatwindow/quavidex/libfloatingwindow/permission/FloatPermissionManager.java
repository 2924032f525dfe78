/*
 * The shared manager keeps the dialog it last built, so the next show or dismiss can close it.
 * Both dialog buttons go through dismiss.
 */
package floatwindow.quavidex.libfloatingwindow.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import floatwindow.quavidex.libfloatingwindow.R;

/**
 * Asks the user for the overlay permission that the floating voice button needs: a dialog whose
 * positive button opens the system's overlay settings for this app. One dialog at a time.
 */
public class FloatPermissionManager {
    public static FloatPermissionManager instance;
    public AlertDialog dialog;

    public static synchronized FloatPermissionManager getInstance() {
        if (instance == null) {
            instance = new FloatPermissionManager();
        }
        return instance;
    }

    public void showDialog(Activity activity) {
        // A null or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes any dialog left from an earlier call, even one shown on another activity.
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.float_permission_message)
                .setNegativeButton(R.string.float_permission_cancel, (d, which) -> dismiss())
                .setPositiveButton(R.string.float_permission_setup, (d, which) -> {
                    // Dismissed before leaving for settings, so the dialog is gone when the user
                    // comes back.
                    dismiss();
                    // The package: URI opens the overlay page for this app rather than the list of
                    // all apps.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is dropped even when the dialog was already closed, so the next show
            // starts from nothing.
            dialog = null;
        }
    }
}
