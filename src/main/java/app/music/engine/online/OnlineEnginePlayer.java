/*
 * ExoMusicPlayer subclass built by OnlineEngine; its constructor only hands the context to the
 * superclass.
 */
package app.music.engine.online;

import android.content.Context;

import app.music.player.ExoMusicPlayer;

public class OnlineEnginePlayer extends ExoMusicPlayer {

    public OnlineEnginePlayer(OnlineEngine onlineEngine, Context context) {
        super(context);

    }

}
