/*
 * A run is a chain of MediaPlayer instances: play creates one per entry, and on completion the
 * next queued URL is played with first false, so onTtsPreparing and onTtsStart fire once per run,
 * while onTtsOver or onTtsError ends it. The mediaPlayer field names the live player; each
 * listener compares its own player against it and ignores events from one already released or
 * replaced. ttsList and ttsIndex are the shared queue state, reset by clearTTs whenever a run
 * ends, fails or is stopped.
 */
package com.quavidex.tulingvoice.system;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.tulingvoice.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Speaks replies: plays a queue of TTS audio URLs one after the other, or a local prompt, and
 * reports preparing, start, end and error of the whole run to the TtsListener.
 */
public class SoundPlayerEx {

    public interface TtsListener {
        void onTtsStart();

        void onTtsPreparing();

        void onTtsError();

        void onTtsOver();
    }

    public final Context context;
    public MediaPlayer mediaPlayer;
    public TtsListener ttsListener;
    public final ArrayList<String> ttsList = new ArrayList<>();
    /**
     * Position in ttsList of the entry playing now; it is 0 whenever the queue has been cleared.
     */
    public int ttsIndex;

    public SoundPlayerEx(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setTtsListener(TtsListener ttsListener) {
        this.ttsListener = ttsListener;
    }

    /**
     * The list is copied and nothing starts yet; a later playSound with one of these URLs starts
     * the run from that entry.
     */
    public void initTts(ArrayList<String> ttsList) {
        this.ttsList.clear();
        this.ttsList.addAll(ttsList);
        ttsIndex = 0;
    }

    public void clearTTs() {
        ttsList.clear();
        ttsIndex = 0;
    }

    /**
     * Plays url and then the queued entries after it; a url outside the queue plays alone.
     */
    public void playSound(String url) {
        // With queue [a, b, c], playSound(b) gives index 1 and plays b, then c. An unknown URL
        // gives -1, clearTTs empties the queue and sets the index to 0, so on completion no next
        // entry is found and the run ends.
        ttsIndex = ttsList.indexOf(url);
        if (ttsIndex < 0) {
            clearTTs();
        }
        play(Uri.parse(url), false, true);
    }

    /**
     * A local prompt instead of a reply: 1 is the time-out prompt, anything else the error tone.
     * Any queued reply is dropped.
     */
    public void playSound(int sound, boolean looping) {
        clearTTs();
        // The raw resource id becomes the path of an android.resource URI under this package,
        // which setDataSource can open like any other URI.
        int res = sound == 1 ? R.raw.sound_overtimes : R.raw.error;
        play(new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(res)).build(), looping, true);
    }

    /**
     * Stops without a listener call; the caller ends the run itself.
     */
    public void stopTts() {
        clearTTs();
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void play(Uri uri, boolean looping, final boolean first) {
        // The previous player is released first, so the older player's late callbacks fail the
        // identity check and are ignored.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                // Only the first entry of a run reports a start; the rest continue it.
                if (first && ttsListener != null) {
                    ttsListener.onTtsStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                // With three entries, index 1 moves to 2 and plays the last one; at index 2 the
                // queue is exhausted and the run ends with onTtsOver.
                if (ttsIndex >= 0 && ttsIndex + 1 < ttsList.size()) {
                    ttsIndex++;
                    play(Uri.parse(ttsList.get(ttsIndex)), false, false);
                } else {
                    clearTTs();
                    release();
                    if (ttsListener != null) {
                        ttsListener.onTtsOver();
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogPrint.e("tts error " + what + "/" + extra);
                // An error from a player already replaced is only logged, so it cannot end the
                // newer run.
                if (mp == mediaPlayer) {
                    fail();
                }
                // Handled here, so no completion follows.
                return true;
            }
        });
        try {
            player.setDataSource(context, uri);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogPrint.e("tts source " + uri + ": " + e);
            fail();
            return;
        }
        if (first && ttsListener != null) {
            ttsListener.onTtsPreparing();
        }
        // Returns at once; playback starts in onPrepared, and only if this player is still the
        // current one.
        player.prepareAsync();
    }

    /**
     * Queue and player are dropped before onTtsError, so a listener that starts new playback from
     * the callback begins from a clean state.
     */
    private void fail() {
        clearTTs();
        release();
        if (ttsListener != null) {
            ttsListener.onTtsError();
        }
    }
}
