/*
 * Holds at most one MediaPlayer at a time. playUrl releases the previous player, builds a new one
 * for the URL, reports preparing and starts asynchronous preparation; the prepared callback then
 * starts playback and reports playing. pause and resume only move between playing and paused.
 * setPlayState is the one path that both stores the state and tells the listener. Other code
 * reaches the instance through CVoiceApplication's reference, which is set in onCreate and cleared
 * in onDestroy after the player is released.
 */
package com.quavidex.cvoice2.functionmusic.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.View;

import app.ui.callback.PlayStateListener;

import com.quavidex.cvoice2.CVoiceApplication;

/**
 * Player for third-party (QQ) songs, started by the application. It registers itself with
 * CVoiceApplication while it runs and reports its state to one listener: 1 preparing, 2 playing,
 * 3 paused, 6 stopped.
 */
public class PlayService extends Service {

    public MediaPlayer mediaPlayer;
    public PlayStateListener playStateListener;
    /**
     * Starts at 6 (stopped) before any song; stop, completion and errors all bring it back to 6.
     */
    public int playState = 6;
    /** Root view of the player page, where the page's player content is shown. */
    public View rootView;

    @Override
    public void onCreate() {
        super.onCreate();
        CVoiceApplication.getInstance().setPlayService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; callers use the reference held by CVoiceApplication.
        return null;
    }

    @Override
    public void onDestroy() {
        // The player is released before the application's reference is cleared.
        stop();
        CVoiceApplication.getInstance().setPlayService(null);
        super.onDestroy();
    }

    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        // Preparing (1) does not count as playing.
        return playState == 2;
    }

    public void playUrl(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlayState(2);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Reported as a finish only: a reported stop would move the listener on a second time.
            playState = 6;
            if (playStateListener != null) {
                playStateListener.onPlayFinish();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(6);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, which would report a finish after the stop.
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            // State 1 is reported before prepareAsync, so the prepared callback's 2 always follows
            // it.
            setPlayState(1);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource throws on an unusable URL or source, and the state then ends as
            // stopped without a prepare.
            setPlayState(6);
        }
    }

    public void pause() {
        // Acts only from playing (2): a pause while preparing is ignored, and the prepared
        // callback still starts the song.
        if (mediaPlayer != null && playState == 2) {
            mediaPlayer.pause();
            setPlayState(3);
        }
    }

    public void resume() {
        if (mediaPlayer != null && playState == 3) {
            mediaPlayer.start();
            setPlayState(2);
        }
    }

    /**
     * Not reported to the listener, which moves on to the next song on a stop: playUrl stops the
     * song before it, and the platform stops the player when another one takes over.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that pause, resume and a second stop find no player and do nothing.
            mediaPlayer = null;
            playState = 6;
        }
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        if (playStateListener != null) {
            playStateListener.onPlayState(playState);
        }
    }
}
