/*
 * Keeps music playback and the application's calling flag in step with the phone's call state.
 * Ringing or an answered call pauses music and marks the app as calling. A return to idle resumes
 * music and clears the flag.
 */
package app.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.music.platform.MusicPlayerManager;

import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.listenphonecall.CallListenerService;

/**
 * 电话监听
 */
public class PhoneCallListener extends PhoneStateListener {

    public PhoneCallListener(CallListenerService callAccessibilityService) {
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Idle calls startMusicCommand on every idle report, whether or not a call had paused the
        // music.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://挂断
                MusicPlayerManager.getInstance().startMusicCommand();
                CVoiceApplication.getInstance().setCalling(false);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK://接通
                MusicPlayerManager.getInstance().pauseMusicCommand();
                CVoiceApplication.getInstance().setCalling(true);
                break;
            case TelephonyManager.CALL_STATE_RINGING: //响铃
                MusicPlayerManager.getInstance().pauseMusicCommand();
                CVoiceApplication.getInstance().setCalling(true);
                break;
            default:
                break;
        }
    }
}
