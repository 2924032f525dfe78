/*
 * Shows the voice-interaction notice dialog; its got_it button, wired by the generated binding,
 * dismisses it with state loss allowed, and any other id is ignored.
 */
package com.quavidex.cvoice2.functionsetting.dialog;

import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.dialog.BaseDialogFragment;

public class VoiceInteractionDialogFragment extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_voice_interaction;
    }

    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.got_it:
                dismissAllowingStateLoss();
                break;

            default:
                break;
        }
    }
}
