/*
 * Runs a full push-to-talk round with a StandInSpeaker over SPP, once for the AMA and once for the
 * DMA service UUID. setUp clears the link and voice singletons and installs StandInTulingServer
 * and test schedulers. talk starts the app to the main screen through start, which builds each
 * activity with Robolectric and records it, connects the speaker's A2DP link by broadcast, and has
 * the speaker press and send a tone. It then checks the speech commands the speaker heard and the
 * PCM the server received. tearDown destroys the recorded activities and stops the speaker and
 * server.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.startToMainScreen;
import static com.quavidex.cvoice2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import app.device.spp.DeviceStateHolder;
import app.device.spp.SppCommandManager;
import app.device.spp.SppDeviceManager;
import app.device.spp.StandInSpeaker;
import app.voice.audio.SppAudioManager;
import app.voice.audio.VoicePlatformProxy;
import app.voice.audio.VoiceRecordManager;

import com.google.gson.JsonObject;
import com.quavidex.spplib.BTSppLink;
import com.quavidex.spplib.audiospp.A2dpObserver;
import com.quavidex.spplib.util.UuidUtils;
import com.quavidex.tulingvoice.StandInTulingServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/**
 * Push-to-talk on a connected headset (zh-CN, where the app takes the headset's voice): the
 * stand-in speaker starts an AMA or DMA speech session and streams a tone as Opus; the app decodes
 * it and uploads the PCM to the stand-in Tuling server; when the platform hears the speech end it
 * sends the headset STOP_SPEECH.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class HeadsetVoiceTest {
    /**
     * Rx computation scheduler for the test, also handed to the walk to the main screen.
     */
    private final TestScheduler clock = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity start launched, in launch order, so tearDown can destroy them newest first.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private StandInTulingServer tuling;
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        // each test has an Application of its own: the link's and the voice path's singletons start afresh with it
        A2dpObserver.singleton = null;
        BTSppLink.singleton = null;
        SppDeviceManager.instance = null;
        SppCommandManager.instance = null;
        DeviceStateHolder.instance = null;
        SppAudioManager.instance = null;
        VoiceRecordManager.instance = null;
        VoicePlatformProxy.instance = null;
        tuling = new StandInTulingServer();
        tuling.pointAppHere();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Each Schedulers.io() lookup gets a new TestScheduler that nothing keeps or advances, so
        // work scheduled there never runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        // qq also goes to the unused local address, because this path has no QQ music server.
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Destroys the activities newest first, skipping any already destroyed, before the speaker
        // and server go down.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).pause().stop().destroy();
            }
        }
        if (speaker != null) {
            speaker.stop();
        }
        tuling.stop();
        RxJavaPlugins.reset();
        // The tuling key is cleared as well as the five set in setUp.
        System.clearProperty("cvoice.url.tuling");
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.clearProperty("cvoice.url." + host);
        }
    }

    @Test
    public void amaHeadsetSpeechReachesTheVoicePlatform() throws Exception {
        talk(UuidUtils.SPP_AMA_STR);
    }

    @Test
    public void dmaHeadsetSpeechReachesTheVoicePlatform() throws Exception {
        talk(UuidUtils.SPP_DMA_STR);
    }

    private void talk(String uuid) throws Exception {
        startAndConnect(uuid);
        // The speaker sends speech only after the SPP link is up.
        waitFor(() -> SppDeviceManager.getInstance().isSppConnected(), 400);
        // Half a second of a 440 Hz tone; the headset sends silence after it while the button is held.
        short[] tone = new short[8000];
        for (int i = 0; i < tone.length; i++) {
            // 8000 samples at 16 kHz last 0.5 s, and the sine has amplitude 8000; for example, i =
            // 9 gives 8000·sin(2π·440·9/16000) ≈ 7999, near the peak.
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
        }
        speaker.voice.press(tone);

        // Done once the speaker has heard STOP_SPEECH and the latest upload carries a negative
        // index.
        waitFor(() -> speaker.voice.heard.contains("STOP_SPEECH") && !tuling.uploads.isEmpty()
                && tuling.uploads.get(tuling.uploads.size() - 1).get("index").getAsInt() < 0, 400);
        // The first thing the headset hears must be START_SPEECH with its ack.
        assertEquals("START_SPEECH+ack", speaker.voice.heard.get(0));
        JsonObject last = tuling.uploads.get(tuling.uploads.size() - 1);
        // Every upload shares the last one's identify value, so the audio went up as one session.
        for (JsonObject upload : tuling.uploads) {
            assertEquals(last.get("identify"), upload.get("identify"));
        }
        // Each 40-byte packet decodes to 320 samples: the tone comes back at its own level, then silence.
        byte[] pcm = tuling.speech.toByteArray();
        // At least 32000 bytes means 16000 samples, one second at 16 kHz, and a multiple of 640
        // bytes means whole 320-sample packets of 16-bit PCM.
        assertTrue("pcm bytes " + pcm.length, pcm.length >= 2 * 16000 && pcm.length % 640 == 0);
        // Samples 800 to 7800 lie inside the 8000-sample tone, away from its ends. A sine of
        // amplitude 8000 has an RMS of 8000/√2 ≈ 5657, accepted within 30%.
        double toneRms = rms(pcm, 800, 7800);
        assertTrue("tone rms " + toneRms, toneRms > 0.7 * 5657 && toneRms < 1.3 * 5657);
        // Samples 9600 to 16000 begin 0.1 s after the tone ends and must be close to silence.
        assertTrue(rms(pcm, 9600, 16000) < 300);
    }

    /**
     * RMS of the 16-bit little-endian samples with index from up to, but not including, to. The
     * indices count samples, so sample i starts at byte 2·i.
     */
    private static double rms(byte[] pcm, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            // The low byte is masked to stay unsigned while the shifted high byte keeps its sign:
            // bytes 0x40, 0x1F give 8000, and 0x00, 0x80 give -32768.
            short s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        // Equal from and to divide zero by zero, which gives NaN.
        return Math.sqrt(sum / (to - from));
    }

    /** Launcher -> splash -> permission screen -> agree -> main screen, then the headset's A2DP link comes up. */
    private void startAndConnect(String uuid) throws Exception {
        grantStartPermissions(Manifest.permission.RECORD_AUDIO);
        // Every activity the start walk opens goes through start, so tearDown can destroy it.
        startToMainScreen(clock, this::start);
        // The speaker is created only once the main screen is up, and its A2DP connection is
        // announced with the same broadcast the system sends.
        speaker = new StandInSpeaker(uuid);
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, speaker.device));
        // Runs the main looper so receivers get the broadcast before talk waits for SPP.
        idle();
    }

    private Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        // Loads the class named by the intent's component and builds it with setup, which takes it
        // through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        idle();
        return controller.get();
    }
}
