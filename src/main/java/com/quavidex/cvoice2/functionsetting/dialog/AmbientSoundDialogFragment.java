/*
 * Informational dialog over dialog_ambient_sound whose got_it button, wired by the binding class,
 * closes it.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class AmbientSoundDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_ambient_sound;
    }

    /**
     * Dismisses without throwing even if the host state is already saved.
     */
    public void OnClickView(View view) {
        int id = view.getId();
        if (id == R.id.got_it) {
            dismissAllowingStateLoss();
        }
    }
}
