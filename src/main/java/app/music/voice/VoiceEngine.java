/*
 * Music platform whose next and previous commands go to the voice platform rather than a local
 * list. Inside the story domain, the command is passed to textRecognize as text from string
 * resources. Otherwise the player's index is reset to 0 and a new audio resource is requested,
 * with true for next and false for previous.
 */
package app.music.voice;

import android.content.Context;

import app.music.player.BaseMusicPlatform;
import app.music.player.BaseMusicPlayer;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusInterface;

public class VoiceEngine extends BaseMusicPlatform {

    public Context appContext;

    public VoiceEngine(Context appContext, MusicStatusInterface statusListener) {
        super(appContext, statusListener);
        this.appContext = appContext;
    }

    @Override
    public BaseMusicPlayer createPlayer(Context context) {
        // The player is given this engine so that its completion handler can call back into
        // nextMusicCommand.
        return new VoiceMusicPlayer(VoiceEngine.this, context);
    }

    @Override
    public void nextMusicCommand() {
        if (VoicePlatformProxy.getInstance().isInStoryDomain()) {
            VoicePlatformProxy.getInstance().textRecognize(appContext.getString(R.string.next));
        } else {
            player.currentIndex = 0;
            VoicePlatformProxy.getInstance().getAudioResource(true);
        }
    }

    @Override
    public void preMusicCommand() {
        if (VoicePlatformProxy.getInstance().isInStoryDomain()) {
            VoicePlatformProxy.getInstance().textRecognize(appContext.getString(R.string.pre));
        } else {
            player.currentIndex = 0;
            VoicePlatformProxy.getInstance().getAudioResource(false);
        }
    }

}
