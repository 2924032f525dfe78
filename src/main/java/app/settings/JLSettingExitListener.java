/*
 * Closes the JL settings screen once the swipe-out gesture completes, setting skipExitAnimation
 * first. Swiping and reset need no action.
 */
package app.settings;

import com.quavidex.cvoice2.functionmain.mainfragment.activity.JLSettingActivity;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;

public class JLSettingExitListener implements SwipeOutView.SwipeOutListener {

    public final JLSettingActivity activity;

    public JLSettingExitListener(JLSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The flag is set before finish(), so it is already true while the activity closes.
        activity.skipExitAnimation = true;
        activity.finish();
    }

    @Override
    public void onSwiping() {

    }

    @Override
    public void onReset() {

    }
}
