/*
 * Routes media-session commands to the JL_MediaPlayer: play, next and previous map straight to
 * player calls, while a play-from-id request is only logged.
 */
package com.jieli.audio.media_player;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.jieli.jl_lib_set.JL_Log;

public class MediaSessionCompatCallbackImpl extends MediaSessionCompat.Callback{

    public JL_MediaPlayer mediaPlayer;
    public MediaSessionCompatCallbackImpl(JL_MediaPlayer mediaPlayer){
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While AudioFocusManager's isResume flag is set, a pause command resumes playback
        // instead; otherwise it pauses.
        if(AudioFocusManager.getInstance().isResume){
            mediaPlayer.play();
        }else {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPlay() {
        super.onPlay();
        JL_Log.d(" MediaSessionCompatCallbackImpl", "MediaSessionCompat PLAY");
        mediaPlayer.play();
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        super.onPlayFromMediaId(mediaId, extras);
        JL_Log.d(" MediaSessionCompatCallbackImpl", "MediaSessionCompat onPlayFromMediaId");
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        JL_Log.d(" MediaSessionCompatCallbackImpl", "MediaSessionCompat onSkipToNext");
        mediaPlayer.playNext();
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        JL_Log.d(" MediaSessionCompatCallbackImpl", "MediaSessionCompat onSkipToPrevious");
        mediaPlayer.playPrev();
    }
}
