/*
 * Ties the settings volume bar to the device over SPP. While no SPP link exists, touching the bar
 * asks the user to connect, and any movement snaps the bar back to 0. Releasing the bar sends the
 * scaled volume to the device.
 */
package app.settings;

import android.widget.SeekBar;

import app.device.spp.SppDeviceManager;

import com.quavidex.cvoice2.functionmain.mainfragment.activity.SettingActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingActivity activity;

    public VolumeSeekBarListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            // The listener is removed around setProgress(0) so that this call doesn't come back
            // into onProgressChanged.
            activity.mSeekBarVolume.setOnSeekBarChangeListener(null);
            activity.mSeekBarVolume.setProgress(0);
            activity.mSeekBarVolume.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!SppDeviceManager.getInstance().isSppConnected()) {
            activity.showConnectDeviceDialog();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SppDeviceManager manager = SppDeviceManager.getInstance();
        // progress 0..100 is scaled to 0..16 and sent with command 33
        byte volume = (byte) ((int) (seekBar.getProgress() * 16 / 100.0F) & 0xff);
        manager.protocol.sendCommandFrame(33, volume);
    }
}
