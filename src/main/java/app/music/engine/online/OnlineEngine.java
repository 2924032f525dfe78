/*
 * Music platform whose overridden factory builds an OnlineEnginePlayer for the given context and
 * passes this engine along; everything else comes from BaseMusicPlatform.
 */
package app.music.engine.online;

import android.content.Context;

import app.music.player.BaseMusicPlatform;
import app.music.player.BaseMusicPlayer;

import com.quavidex.commonlibrary.MusicStatusInterface;

public class OnlineEngine extends BaseMusicPlatform {

    public OnlineEngine(Context context, MusicStatusInterface statusListener) {
        super(context, statusListener);
    }

    @Override
    public BaseMusicPlayer createPlayer(Context context) {
        return new OnlineEnginePlayer(OnlineEngine.this, context);
    }

}
