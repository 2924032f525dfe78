/*
 * Concrete player that uses BasePlayer's MediaPlayer handling unchanged; the factory argument is
 * not stored.
 */
package app.player.music;

import android.content.Context;

import app.music.player.BasePlayer;

public class MusicPlayer extends BasePlayer {
    public MusicPlayer(PlayerFactory playerFactory,Context context) {
        super(context);
    }
}
