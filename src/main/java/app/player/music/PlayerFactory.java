/*
 * Music platform whose createPlayer builds a new MusicPlayer on each call, passing itself and the
 * given context. The status listener goes only to the base platform.
 */
package app.player.music;

import android.content.Context;

import app.music.player.BaseMusicPlatform;
import app.music.player.BaseMusicPlayer;

import com.quavidex.commonlibrary.MusicStatusInterface;

public class PlayerFactory extends BaseMusicPlatform {
    public PlayerFactory(Context context, MusicStatusInterface statusListener) {
        super(context, statusListener);
    }

    @Override
    public BaseMusicPlayer createPlayer(Context context) {
        return new MusicPlayer(this,context);
    }
}
