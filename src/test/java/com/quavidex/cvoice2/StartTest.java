/*
 * Drives the app in Robolectric from its launcher intent to the main screen and saves a PNG of
 * each screen it reaches. Both tests first go through startToMainScreen. It grants the start
 * permissions, advances the fake computation clock past the splash wait and agrees on the
 * permission screen. The first test then clicks each tab and checks which fragment is shown. The
 * second creates the call listener service that MainActivity started and plays a local song. It
 * checks that ringing pauses the song and marks the app busy, and that the idle state resumes it.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.click;
import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.shownFragment;
import static com.quavidex.cvoice2.Screens.start;
import static com.quavidex.cvoice2.Screens.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;

import app.music.platform.MusicPlayerManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * The start as a user makes it: the launcher activity of the merged manifest, through the real
 * Application, the permission screen on first run, then the main screen and its four tabs. Each
 * screen reached is saved as target/screenshots/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Every computation scheduler becomes this one clock, so the splash's one-second wait passes
     * only when startToMainScreen advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;

    @Before
    public void setUp() {
        // The splash screen waits one second on RxJava's computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Nothing leaves this machine: the cloud hosts point at a closed loopback port, and the
        // QQ-music requests (io scheduler; their URLs are absolute) stay queued.
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        // Each io scheduler asked for is a fresh TestScheduler that nothing keeps or advances, so
        // work queued on it never runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        app = RuntimeEnvironment.getApplication();
        // The floating voice button's overlay permission is granted, so no dialog covers the screens.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // The scheduler handlers and URL properties are static, process-wide state; resetting them
        // here keeps them out of the next test.
        RxJavaPlugins.reset();
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.clearProperty("cvoice.url." + host);
        }
    }

    @Test
    public void startsFromLauncherThroughPermissionScreenToMainScreenAndEachTab() throws Exception {
        // Proves that the manifest's own Application class was built, so the startup below runs
        // through its code.
        assertTrue(app instanceof CVoiceApplication);
        // The empty suffix names the screenshots 01-splash and 02-permission; the call test passes
        // -call so its files do not overwrite these.
        Activity main = startToMainScreen("");

        // No speaker: the home tab is the disconnected page.
        assertEquals("MainDisConnectFragment", shownFragment(main));
        screenshot(main, "03-home-no-speaker");

        click(main, R.id.rl_tab_music);
        assertEquals("MusicFragment", shownFragment(main));
        screenshot(main, "04-music");

        click(main, R.id.rl_tab_skill);
        assertEquals("SkillFragment", shownFragment(main));
        screenshot(main, "05-skills");

        click(main, R.id.rl_tab_about);
        assertEquals("AboutFragment", shownFragment(main));
        screenshot(main, "06-about");

        // Home again, and its "look around" button opens the speaker page.
        click(main, R.id.rl_tab_main);
        assertEquals("MainDisConnectFragment", shownFragment(main));
        click(main, R.id.experience_mode);
        assertEquals("MainFragment", shownFragment(main));
        screenshot(main, "07-home-speaker-page");
    }

    @Test
    public void callPausesMusicAndItsEndResumesIt() throws Exception {
        startToMainScreen("-call");
        // MainActivity started the call listener.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        // Started services queue in start order, and this loop skips the others until it reaches
        // the CallListenerService intent; an empty queue leaves null for the assert below.
        while (serviceIntent != null && !serviceIntent.getComponent().getClassName().endsWith("CallListenerService")) {
            serviceIntent = shadowOf(app).getNextStartedService();
        }
        assertNotNull(serviceIntent);
        // Robolectric records a started service without running it, so the test builds and creates
        // it itself from the recorded intent before setting any call state.
        Robolectric.buildService(Class.forName(serviceIntent.getComponent().getClassName())
                .asSubclass(android.app.Service.class), serviceIntent).create();

        String song = new File(app.getFilesDir(), "song.mp3").getPath();
        // The file need not exist: ShadowMediaPlayer takes the 180000 ms length and zero
        // preparation delay from this entry for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicInfo info = new MusicInfo(1, 1, "Song", song, 180000, "Album", "Artist");
        ArrayList<MusicInfo> list = new ArrayList<>();
        list.add(info);
        MusicPlayerManager player = MusicPlayerManager.getInstance();
        player.switchToLocal();
        player.playMusicCommand(list, 0);
        idle();
        assertTrue(player.isMusicPlayingCommand());

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow hands the new state to the telephony listeners registered so far, so the
        // service created above must already be listening.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(player.isMusicPlayingCommand());
        assertTrue(((CVoiceApplication) app).isBusy());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertTrue(player.isMusicPlayingCommand());
        assertFalse(((CVoiceApplication) app).isBusy());
    }

    /** Launcher -> splash -> (first run) permission screen -> agree -> main screen. */
    private Activity startToMainScreen(String suffix) throws Exception {
        grantStartPermissions();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = start(launch);
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        screenshot(splash, "01-splash" + suffix);

        // One second on the fake clock is the splash's whole wait; without it the splash never
        // finishes and the next assert fails.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(splash.isFinishing());
        Activity permission = startNext();
        assertEquals("PermissionInstructionActivity", permission.getClass().getSimpleName());
        screenshot(permission, "02-permission" + suffix);

        // Agreeing must finish the permission screen and start MainActivity as the next started
        // activity.
        click(permission, R.id.btn_agree);
        assertTrue(permission.isFinishing());
        Activity main = startNext();
        assertEquals("MainActivity", main.getClass().getSimpleName());
        return main;
    }

    /**
     * Draws the decor view into an ARGB bitmap of its own size and writes it under
     * target/screenshots, relative to the working directory; the NATIVE graphics mode on the class
     * is what lets draw put real pixels into the bitmap.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        idle();
        // A decor that is not laid out has width or height 0, and createBitmap throws for that, so
        // the screen must be laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
