/*
 * Music platform whose overridden factory builds a LocalEnginePlayer for the given context and
 * passes this engine along; everything else comes from BaseMusicPlatform.
 */
package app.music.engine.local;

import android.content.Context;

import app.music.player.BaseMusicPlatform;
import app.music.player.BaseMusicPlayer;

import com.quavidex.commonlibrary.MusicStatusInterface;

public class LocalEngine extends BaseMusicPlatform {

    public LocalEngine(Context context, MusicStatusInterface statusListener) {
        super(context, statusListener);
    }

    @Override
    public BaseMusicPlayer createPlayer(Context context) {
        return new LocalEnginePlayer(this, context);
    }

}
