/*
 * Connects the now-playing seek bar to MusicDetailActivity. The time label follows the user's
 * drags, isSeeking is raised for the length of a touch, and the release sends the position to
 * MusicPlayerManager.
 */
package app.cvoice.core.music.ui;

import android.widget.SeekBar;

import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;

import com.quavidex.cvoice2.functionmusic.activity.MusicDetailActivity;

/**
 * Seeking on the now-playing screen. The bar counts seconds; while the finger is down only the
 * time label follows it, and on release the player jumps there.
 */
public class MusicDetailSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final MusicDetailActivity activity;

    public MusicDetailSeekBarChangeListener(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.mTvCurTime.setText(AppUtils.formatTime(progress * 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps the progress ticker from moving the bar under the finger.
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = false;
        // Converts to milliseconds again; the int product stays in range up to 2147483 seconds.
        MusicPlayerManager.getInstance().setCurPositionCommand(seekBar.getProgress() * 1000);
    }
}
