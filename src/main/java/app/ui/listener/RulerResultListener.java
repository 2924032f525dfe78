package app.ui.listener;

import app.device.spp.SppDeviceManager;

import com.quavidex.cvoice2.functionsetting.activity.FmActivity;
import com.lsp.RulerView;

/**
 * @desc: rulerview listener
 */
public class RulerResultListener implements RulerView.OnChooseResulterListener {
    public final FmActivity activity;

    public RulerResultListener(FmActivity activity) {
        this.activity = activity;
    }

    /**
     * The final value is handed to the activity; scrolling only updates the label and, without a
     * device, asks for one.
     */
    @Override
    public void onEndResult(String result) {
        FmActivity.handleScrollResult(activity, result);
    }

    @Override
    public void onScrollResult(String result) {
        activity.mTvShowFm.setText(result);
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            activity.showConnectDeviceDialog();
        }
    }
}
