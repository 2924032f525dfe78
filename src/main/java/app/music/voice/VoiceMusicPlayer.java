/*
 * Player for VoiceEngine. When a track finishes and the network is available, it asks the engine
 * for the next track.
 */
package app.music.voice;

import android.content.Context;

import app.device.ui.AppUtils;
import app.music.player.BasePlayer;

public class VoiceMusicPlayer extends BasePlayer {

    public final VoiceEngine engine;

    public VoiceMusicPlayer(VoiceEngine voiceEngine, Context context) {
        super(context);
        this.engine = voiceEngine;
    }

    @Override
    public void onCompletion() {
        // Offline: report an error instead of requesting the next track.
        if (!AppUtils.isNetworkAvailable()) {
            handleError();
            return;
        }
        // The engine decides what comes next: either a text command in the story domain or a fresh
        // audio resource request.
        this.engine.nextMusicCommand();
    }

}
