/*
 * Checks the local music screens from the app's start, using songs that addSong puts into
 * MediaStore and registers with ShadowMediaPlayer so the player can open them. startToMainScreen
 * picks the RetrievalService start that the permission screen asked for, runs it through
 * Robolectric and waits for it to stop itself. Only then does it start the main screen, so the
 * lists read a finished database. Taps go through Screens.click or tapRow, followed by idle on the
 * main looper. Checks that depend on the speaker's threads go through waitFor, which polls for up
 * to 15 seconds.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.click;
import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.startNext;
import static com.quavidex.cvoice2.Screens.startToPermissionScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.spp.SppDeviceManager;
import app.device.spp.StandInSpeaker;
import app.device.ui.AppUtils;
import app.media.MediaSessionController;
import app.music.local.LocalMusicRepository;
import app.music.platform.MusicPlayerManager;
import app.music.store.MusicDbHelper;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.fragment.MusicFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.LocalMusicFragment;
import com.quavidex.cvoice2.functionmusic.activity.LocalMusicAlbumActivity;
import com.quavidex.cvoice2.functionmusic.activity.LocalMusicArtistActivity;
import com.quavidex.cvoice2.functionmusic.activity.LocalMusicGenrelActivity;
import com.quavidex.cvoice2.functionmusic.activity.MusicDetailActivity;
import com.quavidex.cvoice2.functionmusic.activity.TfUMusicGenreActivity;
import com.quavidex.spplib.util.UuidUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.util.DataSource;

/**
 * The local library from the app's start: the songs the test puts in MediaStore are scanned into
 * music.db by RetrievalService, listed on the music tab's local page, grouped by album, genre and
 * artist, and one played from a list drives the player bar and the now-playing screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalMusicTest {

    /**
     * Replaces RxJava's computation scheduler from setUp on; the same clock is handed to
     * startToPermissionScreen.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Fetched in setUp, because each test gets a new Application.
     */
    private Application app;

    @Before
    public void setUp() {
        // The singletons outlive one test's Application; each test starts them afresh.
        LocalMusicRepository.instance = null;
        MusicDbHelper.instance = null;
        MusicPlayerManager.instance = null;
        MediaSessionController.instance = null;
        // Installed after the singletons are cleared and before any screen starts; tearDown resets
        // it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Nothing leaves this machine: the cloud hosts point at a closed loopback port.
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        app = RuntimeEnvironment.getApplication();
        // Makes each Settings.canDrawOverlays check the app makes answer true.
        ShadowSettings.setCanDrawOverlays(true);
        grantStartPermissions();
    }

    @After
    public void tearDown() {
        // Only the Rx scheduler is undone here; the music singletons are cleared by the next
        // setUp.
        RxJavaPlugins.reset();
    }

    @Test
    public void scannedSongsShowByAlbumGenreArtistAndPlayingOneDrivesPlayerBarAndDetail() throws Exception {
        // Three songs by two artists on two albums: Ann has Morning and Noon on Sunrise, Bob has
        // Night on Moon.
        addSong("Morning", "Ann", "Sunrise", 200000);
        addSong("Night", "Bob", "Moon", 180000);
        addSong("Noon", "Ann", "Sunrise", 190000);
        // 30 s or less is a ringtone, not a song: the scan leaves it out.
        addSong("Ring", "Ann", "Tones", 30000);
        // The scan has finished inside startToMainScreen, so the counts below are final.
        Activity main = startToMainScreen();
        LocalMusicFragment local = openLocalMusic(main);
        // Leaving the 30-second Ring out leaves 3 songs.
        assertEquals(3, local.playlistAdapter.getCount());
        assertEquals(View.GONE, local.mLlEmpty.getVisibility());
        // Ann and Bob make 2 singers, and Sunrise and Moon make 2 albums; Tones is gone with Ring.
        assertEquals(app.getString(R.string.person, 2), text(local.getView(), R.id.tv_singer_num));
        assertEquals(app.getString(R.string.albums, 2), text(local.getView(), R.id.tv_album_num));

        click(local.getView(), R.id.rl_album);
        LocalMusicAlbumActivity albums = (LocalMusicAlbumActivity) startNext();
        // Tones is missing, as its only song was left out of the scan.
        assertEquals("[Sunrise, Moon]", albums.nameListAdapter.names.toString());
        // Row 0 is Sunrise, whose two songs, Morning and Noon, fill the play list.
        tapRow(albums.mRvNameList, 0);
        assertEquals(2, albums.playlistAdapter.songs.size());
        // Row 1 of that list is Noon; the title bar shows title-artist, here "Noon-Ann".
        tapRow(albums.mRvPlayList, 1);
        assertTrue(MusicPlayerManager.getInstance().isMusicPlayingCommand());
        assertEquals("Noon-Ann", albums.mTvMusicTitle.getText().toString());

        click(local.getView(), R.id.rl_genre);
        LocalMusicGenrelActivity genres = (LocalMusicGenrelActivity) startNext();
        // The scan files every song under "other".
        assertEquals("[" + app.getString(R.string.other) + "]", genres.nameListAdapter.names.toString());
        tapRow(genres.mRvNameList, 0);
        // All three scanned songs sit under that one genre.
        assertEquals(3, genres.playlistAdapter.musicList.size());

        click(local.getView(), R.id.rl_singer);
        LocalMusicArtistActivity artists = (LocalMusicArtistActivity) startNext();
        assertEquals("[Ann, Bob]", artists.nameListAdapter.names.toString());
        // Row 1 of the artist list is Bob, whose only song, Night, fills his list.
        tapRow(artists.mRvNameList, 1);
        assertEquals("Bob", artists.mTvTitle.getText().toString());
        assertEquals("Night", artists.playlistAdapter.musicList.get(0).getTitle());

        // A song tapped in the local page's list (the header is row 0) plays, and the bar follows.
        local.mLvPlayList.performItemClick(null, 1, 1);
        // Runs the play request the item click posted.
        idle();
        // Row 1 is the list's first song, Morning, and the main screen's bar shows it as
        // title-artist.
        assertEquals("Morning-Ann", text(main.getWindow().getDecorView(), R.id.tv_music_title));

        // The player bar opens the now-playing screen.
        click(main.getWindow().getDecorView(), R.id.ll_player);
        MusicDetailActivity detail = (MusicDetailActivity) startNext();
        assertEquals("Morning", detail.mTvSongName.getText().toString());
        View screen = detail.getWindow().getDecorView();
        // Each tap on img_playstatus flips the play state: the first pauses both the manager and
        // the screen, and the second resumes.
        click(screen, R.id.img_playstatus);
        assertFalse(MusicPlayerManager.getInstance().isMusicPlayingCommand());
        assertFalse(detail.isPlaying);
        click(screen, R.id.img_playstatus);
        assertTrue(detail.isPlaying);
        // Next after Morning is Night, and both the now-playing screen and the main screen's bar
        // follow it.
        click(screen, R.id.rl_msuic_next);
        assertEquals("Night", detail.mTvSongName.getText().toString());
        assertEquals("Night-Bob", text(main.getWindow().getDecorView(), R.id.tv_music_title));
        // The mode tap moves one step through the cycle 1, 2, 3: mode % 3 + 1 takes 1 to 2, 2 to 3
        // and 3 back to 1.
        int mode = AppUtils.getPlayMode();
        click(screen, R.id.rl_music_mode);
        assertEquals(mode % 3 + 1, AppUtils.getPlayMode());

        // A speaker that connects and then drops while now-playing is open shows there each time.
        assertEquals(View.VISIBLE, detail.layDisconnectedTip.getVisibility());
        // With Bluetooth on, a lost link is tried twice more before it is reported dropped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInSpeaker speaker = new StandInSpeaker(UuidUtils.SPP_DMA_STR);
        try {
            // The manager is set up with this test's Application before it connects.
            SppDeviceManager.getInstance().init(app);
            SppDeviceManager.getInstance().connect(speaker.device, UuidUtils.gainUUID(speaker.device));
            // The tip hides once the speaker's link is up.
            waitFor(() -> detail.layDisconnectedTip.getVisibility() == View.GONE);
            // Closing the speaker's stream to the app ends the link from the speaker's side.
            speaker.toApp.close();
            waitFor(() -> detail.layDisconnectedTip.getVisibility() == View.VISIBLE);
            // The tip is back, and the manager agrees that the link is gone.
            assertFalse(SppDeviceManager.getInstance().isSppConnected());
        } finally {
            // In finally, so a failed check still unhooks the manager and stops the speaker before
            // the next test.
            SppDeviceManager.getInstance().unInit();
            speaker.stop();
        }
    }

    @Test
    public void emptyLibraryShowsTheEmptyState() throws Exception {
        // No addSong here, so MediaStore holds no audio and the scan leaves the library empty.
        LocalMusicFragment local = openLocalMusic(startToMainScreen());
        assertEquals(View.VISIBLE, local.mLlEmpty.getVisibility());
        assertEquals(0, local.playlistAdapter.getCount());
        click(local.getView(), R.id.rl_album);
        LocalMusicAlbumActivity albums = (LocalMusicAlbumActivity) startNext();
        // The album screen shows its own empty view as well.
        assertEquals(View.VISIBLE, albums.mLlEmpty.getVisibility());
    }

    @Test
    public void aSongWhoseFileCannotBeOpenedIsSkippedForTheNext() throws Exception {
        // Morning's file path is kept so a failure can be attached to it.
        String gone = addSong("Morning", "Ann", "Sunrise", 200000);
        addSong("Night", "Bob", "Moon", 180000);
        // Morning's file went away after the scan: the player cannot open it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("gone"));
        Activity main = startToMainScreen();
        // Row 1 is Morning. When it cannot be opened, the player goes on to Night, which plays and
        // shows in the bar.
        openLocalMusic(main).mLvPlayList.performItemClick(null, 1, 1);
        idle();
        assertTrue(MusicPlayerManager.getInstance().isMusicPlayingCommand());
        assertEquals("Night-Bob", text(main.getWindow().getDecorView(), R.id.tv_music_title));
    }

    @Test
    public void tfCardEntrySwitchesTheSpeakerToItsCardAndSendsItsKeys() throws Exception {
        Activity main = startToMainScreen();
        StandInSpeaker speaker = new StandInSpeaker(UuidUtils.SPP_DMA_STR);
        try {
            SppDeviceManager.getInstance().init(app);
            SppDeviceManager.getInstance().connect(speaker.device, UuidUtils.gainUUID(speaker.device));
            // The link is up before the tap, so the card entry's command can reach the speaker.
            waitFor(() -> SppDeviceManager.getInstance().isSppConnected());
            click(openLocalMusic(main).getView(), R.id.rl_genre_tf);
            // The speaker has taken work mode 1 before the card screen is started from the queue.
            waitFor(() -> speaker.workMode == 1);
            TfUMusicGenreActivity card = (TfUMusicGenreActivity) startNext();
            assertEquals(app.getString(R.string.genre_tf), card.mTvTitle.getText().toString());
            // With the speaker connected, the card screen hides its disconnected tip.
            assertEquals(View.GONE, card.layDisconnectedTip.getVisibility());
            click(card.getWindow().getDecorView(), R.id.tv_tf_next);
            // The tv_tf_next tap reaches the speaker as remote key 6.
            waitFor(() -> speaker.lastRemoteKey == 6);
        } finally {
            SppDeviceManager.getInstance().unInit();
            speaker.stop();
        }
    }

    /** One audio file in MediaStore, known to the MediaPlayer shadow with its length. */
    private String addSong(String title, String artist, String album, int durationMs) {
        ContentValues values = new ContentValues();
        // A .mp3 display name and the audio/mpeg type make the row an audio file.
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        // The insert returns the row's uri, and the provider fills in its DATA path, which is read
        // back below.
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            // The row just inserted must be found.
            assertTrue(c.moveToFirst());
            // Registers the path with its duration, so a MediaPlayer given this path prepares with
            // that length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getString(0)),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            // The path is returned so a test can attach an exception to it.
            return c.getString(0);
        }
    }

    /** Launcher -> splash -> permission screen -> agree, which starts the scan -> main screen. */
    private Activity startToMainScreen() throws Exception {
        // The agree click asks for the scan service and the next screen.
        click(startToPermissionScreen(clock), R.id.btn_agree);
        // Robolectric only records started services, so the scan's intent is taken from that queue
        // and any other service ahead of it is skipped.
        Intent scan = shadowOf(app).getNextStartedService();
        while (!scan.getComponent().getClassName().endsWith(".RetrievalService")) {
            scan = shadowOf(app).getNextStartedService();
        }
        // Builds the service class named in the intent and runs onCreate and then onStartCommand
        // with that intent.
        Robolectric.buildService(Class.forName(scan.getComponent().getClassName()).asSubclass(Service.class), scan)
                .create().startCommand(0, 1);
        // The scan runs on its own thread and ends by stopping the service.
        for (int i = 0; i < 750 && shadowOf(app).getNextStoppedService() == null; i++) {
            Thread.sleep(20);
        }
        // Starts the main screen the agree click asked for.
        return startNext();
    }

    private LocalMusicFragment openLocalMusic(Activity main) {
        // The music tab is shown first, so its MusicFragment is among the added fragments.
        click(main.getWindow().getDecorView(), R.id.rl_tab_music);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicFragment) {
                // The local music button switches the tab's pager; a second of looper time lets
                // the page settle.
                f.getView().findViewById(R.id.rl_localmusic).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // The local page is the second of MusicFragment's pages.
                return (LocalMusicFragment) ((MusicFragment) f).fragments.get(1);
            }
        }
        // Reached only when the main screen has no MusicFragment after the tab tap.
        throw new AssertionError("no music tab");
    }

    private void tapRow(RecyclerView list, int position) {
        // A list just made visible is laid out on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The holder is there only once the list has been laid out and the row is on the screen.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.findViewById(R.id.lay_item).performClick();
        // Runs what the tap posted to the main looper.
        idle();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the main looper run until the stand-in speaker's side has caught up. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 750 turns of a 20 ms sleep plus idle, about 15 seconds.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The condition is read once more for the assert, so it still passes if it turned true on
        // the last turn.
        assertTrue(condition.getAsBoolean());
    }
}
