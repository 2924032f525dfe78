/*
 * Shared upgrade-cancel callback whose cancel does nothing, for dialogs that need a listener but
 * no reaction.
 */
package app.ui.listener;

import com.quavidex.cvoice2.functionsetting.dialog.UpIngDialogFragment;

/**
 * onCancel - no logic. Only as callback object.
 */
public final class NoOpCancelListener implements UpIngDialogFragment.UpgradeCancelListener {
    /**
     * The private constructor makes this the only instance, and it holds no state.
     */
    public static final NoOpCancelListener INSTANCE = new NoOpCancelListener();

    private NoOpCancelListener() {}

    @Override
    public final void onCancel() {
    }
}
