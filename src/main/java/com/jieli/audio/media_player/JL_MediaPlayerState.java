/*
 * Holds the player's unprepared, prepared or error state in an atomic integer so isReady can read
 * it from any thread, plus a plain counter of consecutive errors.
 */
package com.jieli.audio.media_player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MediaPlayer State
 */

public class JL_MediaPlayerState {
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {
    }

    public static final int UNINITIALIZED = 0;
    public static final int PREPARED = 1;
    public static final int CODEC_ERROR = 2;
    public AtomicInteger state = new AtomicInteger(UNINITIALIZED);

    /**
     * A plain int rather than an atomic one; JL_MediaPlayer increments and resets it in
     * onPlayError and resets it in onCompletion.
     */
    public int errorCount = 0;

    public void setState(@STATE int state) {
        this.state.set(state);
    }

    public boolean isReady() {
        return state.get() == PREPARED;
    }
}
