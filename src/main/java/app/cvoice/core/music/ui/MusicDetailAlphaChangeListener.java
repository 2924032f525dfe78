/*
 * Feeds the now-playing page's drag into MusicDetailActivity.skipExitAnimation; alpha changes are
 * only logged.
 */
package app.cvoice.core.music.ui;

import app.device.ui.AppUtils;
import app.module.page.PreviewDragHandler;

import com.quavidex.cvoice2.functionmain.weight.FingerViewGroup;
import com.quavidex.cvoice2.functionmusic.activity.MusicDetailActivity;

/**
 * Dragging the now-playing page down. A drag past the view's threshold ends with the page sliding
 * out by itself, so the closing slide of the activity is skipped then.
 */
public class MusicDetailAlphaChangeListener implements PreviewDragHandler {

    public final MusicDetailActivity activity;

    public MusicDetailAlphaChangeListener(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragOffsetChanged(float offset) {
        // Recomputed on every change, so only the offset at the last call counts. The offset must
        // be strictly greater than the threshold, and a drag back below it turns skipping off
        // again.
        activity.skipExitAnimation = offset > FingerViewGroup.dragThreshold;
    }

    @Override
    public void onAlphaChanged(float alpha) {
        AppUtils.log("alpha==" + alpha);
    }
}
