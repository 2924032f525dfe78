/*
 * Exercises the music path end to end on a new app for each test. setUp starts StandInTulingServer
 * and StandInQqMusicServer and points the app at them, sends the other cvoice.url hosts to a fixed
 * local address, and clears the music singletons. Each test reaches the main screen with
 * startToMainScreen, which also creates the PlayService the app asked for. It then drives music by
 * typed voice text or directly through MusicPlayerManager, and checks the main screen's playing
 * flag and title, the player's current MusicInfo, and what the servers or StandInAiMusicApp
 * received or spoke.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.startNext;
import static com.quavidex.cvoice2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import app.music.client.MusicServiceClient;
import app.music.platform.MusicPlayerManager;
import app.net.StandInQqMusicServer;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionmain.activity.MainActivity;
import com.quavidex.cvoice2.functionmusic.activity.PropmtNoInstallAIMusicAPPActivity;
import com.quavidex.cvoice2.functionmusic.activity.WebMusicActivity;
import com.quavidex.tulingvoice.StandInTulingServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import ipc.musicapi.StandInAiMusicApp;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/**
 * AI music from the app's start: a typed song request (answered by the stand-in Tuling server as
 * AI music) is searched on the stand-in QQ music server and its first song plays on the
 * third-party player, or, with no hit, ends in the not-found prompt; the outside AI-music app
 * (stand-in over Binder) plays, pauses and reports its songs to the player bar, and without it the
 * install prompt shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AiMusicTest {

    /**
     * Installed as the Rx computation scheduler in setUp and handed to Screens for the walk to the
     * main screen.
     */
    private final TestScheduler clock = new TestScheduler();
    private StandInTulingServer tuling;
    private StandInQqMusicServer qq;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // New servers for every test, stopped in tearDown.
        tuling = new StandInTulingServer();
        tuling.pointAppHere();
        qq = new StandInQqMusicServer();
        qq.pointAppHere();
        for (String host : new String[]{"content", "service", "banner", "upgrade"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Spoken replies and songs all "play" for 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Clears the music singletons so they are rebuilt for this test's Application rather than
        // kept from an earlier test.
        MusicPlayerManager.instance = null;
        MusicServiceClient.instance = null;
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        grantStartPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        tuling.stop();
        qq.stop();
        RxJavaPlugins.reset();
        // Clears the tuling and qq keys as well as the four set in setUp, so no cvoice.url
        // property outlives the test.
        for (String host : new String[]{"tuling", "qq", "content", "service", "banner", "upgrade"}) {
            System.clearProperty("cvoice.url." + host);
        }
    }

    @Test
    public void aSongRequestIsSearchedOnQqAndTheFirstSongPlaysOnTheThirdPartyPlayer() throws Exception {
        MainActivity main = startToMainScreen();
        main.startVoice(0, "play Evening Track 2 by Dusk");
        waitFor(() -> main.isPlaying, 150);
        // The title shown is the song name and the singer joined by a hyphen, and the command's
        // URL is the QQ song page of the first hit.
        assertEquals("Evening Track 2-Dusk", main.mTvMusicTitle.getText().toString());
        assertEquals("https://y.qq.com/n/yqq/song/evening002.html",
                MusicPlayerManager.getInstance().getMusicInfoCommand().getUrl());

        // The player bar opens the third-party player page, whose pause button pauses the song.
        main.findViewById(R.id.ll_player).performClick();
        WebMusicActivity page = (WebMusicActivity) startNext();
        // The pause must stop both the PlayService and the main screen's isPlaying flag; these are
        // separate states and both are checked.
        page.ivStop.performClick();
        idle();
        assertFalse(CVoiceApplication.getInstance().getPlayService().isPlaying());
        assertFalse(main.isPlaying);
    }

    @Test
    public void aSongRequestWithoutHitEndsInTheNotFoundPrompt() throws Exception {
        MainActivity main = startToMainScreen();
        main.startVoice(0, "play Silent Song by Nobody");
        // The search answer is awaited for about 11 s before the not-found text is spoken.
        waitFor(() -> tuling.spoken.contains(app.getString(R.string.sound_playmusicnow)), 150);
        String notFound = app.getString(R.string.aimusic_search_null);
        // Advances the main looper by up to 30 × 500 ms = 15 s, past the roughly 11 s search wait,
        // with 20 ms real sleeps so server threads can answer. It stops early once the not-found
        // text has been spoken.
        for (int i = 0; i < 30 && !tuling.spoken.contains(notFound); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        waitFor(() -> tuling.spoken.contains(notFound), 100);
        // No song was chosen, so the player holds no MusicInfo.
        assertNull(MusicPlayerManager.getInstance().getMusicInfoCommand());
        assertFalse(main.isPlaying);
    }

    @Test
    public void theAiMusicAppPlaysPausesAndReportsItsSongsOverIpc() throws Exception {
        // The AI-music app is installed before the start so the app can reach it over Binder; the
        // install-prompt test leaves it out.
        StandInAiMusicApp aiApp = StandInAiMusicApp.install(app);
        MainActivity main = startToMainScreen();
        MusicPlayerManager player = MusicPlayerManager.getInstance();
        player.switchToAi();
        // Plays the three ids from index 0, and the app receives the whole queue in order.
        player.playMusicCommand(aiSongs(101, 102, 103), 0);
        idle();
        assertEquals("[101, 102, 103]", aiApp.queue.toString());
        // state is the playback state the AI-music app reports: here 3 goes with playing, and 5,
        // after the play-status click, with paused.
        assertEquals(3, aiApp.state);
        assertTrue(main.isPlaying);
        // The songs sent carry only ids, so the title shown must come from what the AI-music app
        // reports back.
        assertEquals("Blue River-Lin", main.mTvMusicTitle.getText().toString());

        main.findViewById(R.id.img_play_status).performClick();
        idle();
        assertEquals(5, aiApp.state);
        assertFalse(main.isPlaying);
        assertFalse(player.isMusicPlayingCommand());

        // Next moves to the second id, 102, and playback resumes.
        main.findViewById(R.id.img_next).performClick();
        idle();
        assertEquals(3, aiApp.state);
        assertTrue(main.isPlaying);
        assertEquals("Green Hill-Lin", main.mTvMusicTitle.getText().toString());
        assertEquals(102, player.getMusicInfoCommand().getAiMusicId());
    }

    @Test
    public void withoutTheAiMusicAppTheInstallPromptShows() throws Exception {
        startToMainScreen();
        MusicPlayerManager player = MusicPlayerManager.getInstance();
        player.switchToAi();
        player.playMusicCommand(aiSongs(101), 0);
        idle();
        // With the AI-music app absent, the command opens the install prompt and has the install
        // request spoken.
        assertTrue(startNext() instanceof PropmtNoInstallAIMusicAPPActivity);
        waitFor(() -> tuling.spoken.contains(app.getString(R.string.sound_pleaseinstallaimusic)), 100);
    }

    /**
     * Builds MusicInfo items that carry only aiMusicId; every other field keeps its default.
     */
    private static ArrayList<MusicInfo> aiSongs(long... ids) {
        ArrayList<MusicInfo> songs = new ArrayList<>();
        for (long id : ids) {
            MusicInfo song = new MusicInfo();
            song.aiMusicId = id;
            songs.add(song);
        }
        return songs;
    }

    /** Launcher -> splash -> permission screen -> agree -> main screen, and the player service the app started. */
    private MainActivity startToMainScreen() throws Exception {
        MainActivity main = (MainActivity) Screens.startToMainScreen(clock);
        // Drains every service the start walk started. Robolectric records startService calls
        // without running them, so only the PlayService is created here by hand and the others are
        // dropped.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            if (service.getComponent().getClassName().endsWith(".PlayService")) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
            }
        }
        // The created PlayService must have registered itself with the application.
        assertNotNull(CVoiceApplication.getInstance().getPlayService());
        return main;
    }
}
