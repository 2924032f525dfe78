/*
 * Receives MediaPlayer buffering progress but ignores both the constructor argument and the
 * percent, so updates have no effect.
 */
package app.music.player;

import android.media.MediaPlayer;

public class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public BufferingListener(BasePlayer basePlayer) {
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }
}
