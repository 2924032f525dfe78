/*
 * ExoMusicPlayer subclass built by LocalEngine; its constructor only hands the context to the
 * superclass.
 */
package app.music.engine.local;

import android.content.Context;

import app.music.player.ExoMusicPlayer;

public class LocalEnginePlayer extends ExoMusicPlayer {

    public LocalEnginePlayer(LocalEngine localEngine, Context context) {
        super(context);
    }


}
