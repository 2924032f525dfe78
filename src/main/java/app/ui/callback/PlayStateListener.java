/*
 * Three callbacks that a player calls as its state, progress and completion change.
 */
package app.ui.callback;

/**
 * Listener for the web player's (PlayService) state: 1 preparing, 2 playing, 3 paused, 6 stopped.
 */
public interface PlayStateListener {
    void onPlayState(int playState);

    void onPlayProgress(int progress);

    void onPlayFinish();
}
