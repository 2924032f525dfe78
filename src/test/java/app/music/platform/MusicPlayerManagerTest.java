/*
 * Plays two local WAV files as radio stations through the MusicPlayerManager singleton. A
 * MusicStatusAbstract added to otherListeners records the preparing, play and pause callbacks as
 * words. The singletons are cleared first. Radio mode and single repeat are set before
 * playMusicCommand starts station 0. waitUntilPlaying then advances the scheduler clock while
 * playback starts on ExoPlayer's thread. The closing regex requires one or more preparing/play
 * pairs, then pause, then one or more pairs. That allows the extra pairs that single repeat's
 * replays add.
 */
package app.music.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.media.MediaSessionController;
import app.net.StandInContentServer;

import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Radio and online playback run on ExoPlayer (OnlineEngine, LocalEngine): a stream plays, pauses
 * and moves on, and its states reach the manager's listeners through MusicStatusForwarder.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManagerTest {

    @Test
    public void radioStreamPlaysPausesAndReportsThroughTheForwarder() throws Exception {
        // The singletons outlive one test's Application.
        MusicPlayerManager.instance = null;
        // Cleared with the manager so getInstance builds state against this test's Application
        // instead of reusing one bound to an earlier test.
        MediaSessionController.instance = null;
        List<String> heard = new ArrayList<>();
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.otherListeners.add(new MusicStatusAbstract() {
            @Override
            public void musicPreparing() {
                heard.add("preparing");
            }

            @Override
            public void musicPlay() {
                heard.add("play");
            }

            @Override
            public void musicPause() {
                heard.add("pause");
            }
        });
        ArrayList<MusicInfo> stations = new ArrayList<>();
        stations.add(new MusicInfo(1, 0, "Station 1", wav("one.wav"), 0, "", ""));
        stations.add(new MusicInfo(2, 0, "Station 2", wav("two.wav"), 0, "", ""));
        manager.switchToRadio();
        // Robolectric's AudioTrack takes a file at once, so a station soon ends: single repeat (mode 3)
        // replays it on completion, and only the user's next moves on.
        manager.setPlayMode(3);
        manager.playMusicCommand(stations, 0);
        waitUntilPlaying(manager);
        // 5000 ms matches the five seconds of silence that wav writes.
        assertEquals(5000, manager.getMusicDurationCommand());
        manager.pauseMusicByUserCommand();
        // The user pause must take effect at once, with no clock advance.
        assertFalse(manager.isMusicPlayingCommand());
        // Called while paused, yet the manager must end up playing station 2, so a second wait is
        // needed.
        manager.nextMusicCommand();
        waitUntilPlaying(manager);
        assertEquals("Station 2", manager.getMusicInfoCommand().getTitle());
        // The list itself is the failure message, so a mismatched sequence shows what was heard.
        assertTrue(heard.toString(), heard.toString().matches("\\[(preparing, play, )+pause(, preparing, play)+]"));
    }

    /** Five seconds of the stand-in content server's silent WAV, a format ExoPlayer plays without a codec. */
    private static String wav(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file is overwritten on each run, and the stream is closed before its path is handed
        // to the player.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(StandInContentServer.silence(8000 * 5));
        }
        return file.getPath();
    }

    /** ExoPlayer's own thread runs on the scheduler clock, so the clock is moved on meanwhile. */
    private static void waitUntilPlaying(MusicPlayerManager manager) throws InterruptedException {
        // At most 750 rounds of 10 ms real sleep plus 20 ms of looper time, about 7.5 s of wall
        // time and 15 s of scheduler time. The real sleep lets the player thread work between
        // clock steps.
        for (int i = 0; i < 750 && !manager.isMusicPlayingCommand(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(manager.isMusicPlayingCommand());
    }
}
