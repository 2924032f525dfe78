package app.music.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.media.MediaSessionController;

import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
        manager.playMusicCommand(stations, 0);
        waitUntilPlaying(manager);
        assertEquals(5000, manager.getMusicDurationCommand());
        manager.pauseMusicByUserCommand();
        assertFalse(manager.isMusicPlayingCommand());
        manager.nextMusicCommand();
        waitUntilPlaying(manager);
        assertEquals("Station 2", manager.getMusicInfoCommand().getTitle());
        assertEquals("[preparing, play, pause, preparing, play]", heard.toString());
    }

    /** Five seconds of 16 kHz mono silence as a WAV file, a format ExoPlayer plays without a codec. */
    private static String wav(String name) throws Exception {
        int size = 16000 * 2 * 5;
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + size).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(size);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.getPath();
    }

    /** ExoPlayer's own thread runs on the scheduler clock, so the clock is moved on meanwhile. */
    private static void waitUntilPlaying(MusicPlayerManager manager) throws InterruptedException {
        for (int i = 0; i < 250 && !manager.isMusicPlayingCommand(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(manager.isMusicPlayingCommand());
    }
}
