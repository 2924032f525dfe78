package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.click;
import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.startNext;
import static com.quavidex.cvoice2.Screens.startToMainScreen;
import static com.quavidex.cvoice2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;
import app.music.player.BaseMusicPlatform;
import app.net.StandInContentServer;
import app.net.StandInQqMusicServer;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.adapter.ChinaRadioItemAdapter;
import com.quavidex.cvoice2.functionmain.adapter.InternationalRadioAdapter;
import com.quavidex.cvoice2.functionmain.fragment.MusicFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.ChinaRadioFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.ChinaRadioItemFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.InternationalRadioFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.SoundScapeFragment;
import com.quavidex.cvoice2.functionmusic.activity.OnLineMusicListActivity;
import com.quavidex.cvoice2.functionmusic.soundscape.fragment.SoundScapeDetailFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/**
 * The music tab's online pages, from the app's start, against the stand-in content and QQ music
 * servers: each page lists what the server serves, pages on scroll, and plays a tapped item through
 * MusicPlayerManager; with the content server down each page shows its network-error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineContentTest {

    private static StandInContentServer content;
    private static StandInQqMusicServer qq;
    private final TestScheduler clock = new TestScheduler();
    private MusicFragment music;
    private StandInContentServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        content = new StandInContentServer();
        qq = new StandInQqMusicServer();
        qq.pointAppHere();
    }

    @AfterClass
    public static void stopServers() {
        content.stop();
        qq.stop();
    }

    /** The player outlives the test's Application: what a test played is paused, so its status changes no later page. */
    @After
    public void tearDown() throws InterruptedException {
        pauseForGood();
        RxJavaPlugins.reset();
    }

    @Test
    public void onlinePageListsTypesBannersAndSongListsAndATypePagesAndPlays() throws Exception {
        OnlineMusicFragment online = (OnlineMusicFragment) openMusicPage(R.id.rl_onlinemusic, 0);
        waitFor(() -> online.mGvOnlineMusic.getCount() == 3 && online.mGvAiMusic.getCount() == 2);
        assertEquals("Pop", online.onlineMusicAdapter.getItem(0).getName());
        assertEquals("Morning Hits", online.aiContentBeans.get(0).getName());
        waitFor(() -> online.mBannerView.getmList().size() == 3);
        assertEquals(View.GONE, online.mRlNetError.getVisibility());

        GridView types = online.mGvOnlineMusic;
        types.performItemClick(null, 0, 0);
        OnLineMusicListActivity list = (OnLineMusicListActivity) startNext();
        waitFor(() -> list.musicList.size() == 20);
        ListView songs = list.mLvMusic;
        songs.setSelection(songs.getCount() - 1);
        waitFor(() -> list.musicList.size() == 25);

        songs.performItemClick(null, 21, 21);
        idle();
        assertEquals("Pop Song 22", MusicPlayerManager.getInstance().getMusicInfoCommand().getTitle());
    }

    @Test
    public void soundScapePageListsTypesPlaysASoundAndItsDetailPagesOnScroll() throws Exception {
        SoundScapeFragment scapes = (SoundScapeFragment) openMusicPage(R.id.rl_soundscape, 2);
        waitFor(() -> scapes.adapter.data.size() == 3);
        assertEquals("[Rain, Forest, Ocean]", scapes.soundScapeTypes.toString());
        GridView rain = (GridView) scapes.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridView);
        rain.performItemClick(null, 1, 0);
        idle();
        assertEquals("Rain 2", MusicPlayerManager.getInstance().getMusicInfoCommand().getTitle());
        // Tapping the playing sound again pauses it; the player's status then stops redrawing the pages.
        rain.performItemClick(null, 1, 0);
        idle();
        assertFalse(MusicPlayerManager.getInstance().isMusicPlayingCommand());
        pauseForGood();

        scapes.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();
        FragmentActivity detail = (FragmentActivity) startNext();
        SoundScapeDetailFragment page = (SoundScapeDetailFragment) detail.getSupportFragmentManager().findFragmentByTag(
                R.id.viewpager_content + ":Rain");
        waitFor(() -> page.musicList.size() == 18);
        assertEquals("Rain 1", page.musicList.get(0).getTitle());
        scrollToEnd(page.mRecyclerView);
        waitFor(() -> page.musicList.size() == 20);
        assertEquals("Rain 1", page.musicList.get(0).getTitle());
        assertEquals("Rain 19", page.musicList.get(18).getTitle());
    }

    @Test
    public void internationalRadioPagesOnScrollAndPlaysAStation() throws Exception {
        InternationalRadioFragment radio = (InternationalRadioFragment) openMusicPage(R.id.rl_international_radio, 3);
        waitFor(() -> radio.radioList.size() == 10);
        scrollToEnd(radio.mRvInternationalRadio);
        waitFor(() -> radio.radioList.size() == 13);

        showRow(radio.mRvInternationalRadio, radio.radioList.size() - 1);
        RecyclerView.ViewHolder row = radio.mRvInternationalRadio.findViewHolderForAdapterPosition(radio.radioList.size() - 1);
        ((InternationalRadioAdapter.ViewHolder) row).mLayItem.performClick();
        // The radio player (ExoPlayer) moves on through the list once the looper runs: read the choice at the tap.
        assertEquals("World FM 93", MusicPlayerManager.getInstance().getMusicInfoCommand().getTitle());
    }

    @Test
    public void chinaRadioPutsTheSavedProvinceFirstAndPagesItsStations() throws Exception {
        // No location fix here, so the province saved from the last one goes first (Beijing without it).
        AppUtils.getEditor().putString("cvoice2.0share.savelocation.provincename", "Guangdong Province").commit();
        ChinaRadioFragment china = (ChinaRadioFragment) openMusicPage(R.id.rl_china_radio, 4);
        waitFor(() -> china.provinceList.size() == 3);
        assertEquals("Guangdong", china.provinceList.get(0).getProvinceName());
        ChinaRadioItemFragment guangdong = (ChinaRadioItemFragment) china.getChildFragmentManager().findFragmentByTag(
                china.mViewPager.getId() + ":Guangdong");
        waitFor(() -> guangdong.musicList.size() == 20);
        scrollToEnd(guangdong.mRvChinaRadio);
        waitFor(() -> guangdong.musicList.size() == 23);

        showRow(guangdong.mRvChinaRadio, 22);
        ((ChinaRadioItemAdapter.ViewHolder) guangdong.mRvChinaRadio.findViewHolderForAdapterPosition(22)).mLayItem.performClick();
        assertEquals("Guangdong FM 103", MusicPlayerManager.getInstance().getMusicInfoCommand().getTitle());

        // loaded again, as when its view is made again: each province has one tab
        china.loadProvinces();
        waitFor(() -> china.loadingAnimation == null);
        assertEquals(3, china.mViewPager.getAdapter().getCount());
    }

    @Test
    public void contentServerDownShowsTheErrorViewOnEachPage() throws Exception {
        server = new StandInContentServer();
        server.stop();
        OnlineMusicFragment online = (OnlineMusicFragment) openMusicPage(R.id.rl_onlinemusic, 0);
        waitFor(() -> online.mRlNetError.getVisibility() == View.VISIBLE);
        soundScapeAndRadioPagesShowTheErrorView();

        // refreshing while offline keeps the error view and sends nothing
        shadowOf((ConnectivityManager) online.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        online.getView().findViewById(R.id.tv_network_refresh).performClick();
        assertEquals(View.VISIBLE, online.mRlNetError.getVisibility());
    }

    @Test
    public void contentServerAnsweringAnErrorStatusShowsTheErrorViewOnEachPage() throws Exception {
        server = new StandInContentServer();
        server.server.removeContext("/");
        server.server.createContext("/", exchange -> StandInContentServer.reply(exchange, 500, new byte[0]));
        try {
            soundScapeAndRadioPagesShowTheErrorView();
        } finally {
            server.stop();
        }
    }

    private void soundScapeAndRadioPagesShowTheErrorView() throws Exception {
        SoundScapeFragment scapes = (SoundScapeFragment) openMusicPage(R.id.rl_soundscape, 2);
        waitFor(() -> scapes.mRlNetError.getVisibility() == View.VISIBLE);
        InternationalRadioFragment radio = (InternationalRadioFragment) openMusicPage(R.id.rl_international_radio, 3);
        waitFor(() -> radio.mRlNetError.getVisibility() == View.VISIBLE);
        ChinaRadioFragment china = (ChinaRadioFragment) openMusicPage(R.id.rl_china_radio, 4);
        waitFor(() -> china.mRlNetError.getVisibility() == View.VISIBLE);
    }

    /** From the launcher to the main screen (as StartTest walks it), then the music tab and one of its pages. */
    private Fragment openMusicPage(int tabId, int page) throws Exception {
        if (music == null) {
            (server == null ? content : server).pointAppHere();
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            // Every served track is known to the player and long: it plays on instead of failing on to the next.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
            // ExoPlayer's tracks end at once on Robolectric's AudioTrack: single repeat keeps the tapped one current.
            AppUtils.setPlayMode(3);
            ShadowSettings.setCanDrawOverlays(true);
            grantStartPermissions();
            Activity main = startToMainScreen(clock);
            click(main, R.id.rl_tab_music);
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof MusicFragment) {
                    music = (MusicFragment) f;
                }
            }
        }
        music.getView().findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment shown = music.fragments.get(page);
        assertTrue(shown.isAdded());
        return shown;
    }

    /**
     * Keeps the player paused. ExoPlayer's tracks end at once on Robolectric's AudioTrack, and an end
     * that reached the player before its pause starts the track over, which clears the pause: it is
     * paused again until it stays paused.
     */
    private static void pauseForGood() throws InterruptedException {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        for (int i = 0; i < 50; i++) {
            manager.pauseMusicByUserCommand();
            Thread.sleep(100);
            idle();
            if (!(manager.platform instanceof BaseMusicPlatform) || ((BaseMusicPlatform) manager.platform).player.userPaused) {
                return;
            }
        }
        fail("the player does not stay paused");
    }

    /** Brings a row the list has just been given onto the screen, so it can be tapped. */
    private static void showRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the list lay out the rows it was just given, then scrolls it down to its last row and lets it come to rest, as a finger would. */
    private static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
