/*
 * Closes the voice activity when the swipe-out view reports a finished swipe, first flagging the
 * activity to skip its exit animation; swiping and reset events are ignored.
 */
package app.voice.listener;

import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;
import com.quavidex.cvoice2.functionvoice.activity.VoiceActivity;

public class VoiceActivityFinishListener implements SwipeOutView.SwipeOutListener {
    public final VoiceActivity activity;

    public VoiceActivityFinishListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.noExitAnimation = true;
        activity.finish();
    }

    @Override
    public void onSwiping() {}

    @Override
    public void onReset() {}
}
