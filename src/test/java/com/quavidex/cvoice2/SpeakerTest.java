package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.click;
import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.shownFragment;
import static com.quavidex.cvoice2.Screens.start;
import static com.quavidex.cvoice2.Screens.startToMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.spp.DeviceStateHolder;
import app.device.spp.SppCommandManager;
import app.device.spp.SppDeviceManager;
import app.device.spp.StandInSpeaker;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.mainfragment.activity.SettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.AmbientSoundActivity;
import com.quavidex.cvoice2.functionsetting.activity.ColorsActivity;
import com.quavidex.cvoice2.functionsetting.activity.DeviceNameModificationActivity;
import com.quavidex.cvoice2.functionsetting.activity.DeviceNoiseActivity;
import com.quavidex.cvoice2.functionsetting.activity.EqActivity;
import com.quavidex.cvoice2.functionsetting.activity.FmActivity;
import com.quavidex.cvoice2.functionsetting.activity.InstructionUseActivity;
import com.quavidex.cvoice2.functionsetting.activity.LanguageSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.ProductInformationActivity;
import com.quavidex.cvoice2.functionsetting.activity.RemoteControlActivity;
import com.quavidex.cvoice2.functionsetting.activity.TWSActivity;
import com.quavidex.cvoice2.functionsetting.activity.UpGradeActivity;
import com.quavidex.cvoice2.functionsetting.dialog.SureCancelDialogFragment;
import com.quavidex.spplib.BTSppLink;
import com.quavidex.spplib.audiospp.A2dpObserver;
import com.quavidex.spplib.util.UuidUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The speaker over SPP from the app's start: the A2DP event connects the stand-in speaker
 * (stubs/test/app/device/spp/StandInSpeaker), the home page shows it, its name opens the settings,
 * and each settings screen changes the speaker and shows the speaker's reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpeakerTest {
    /**
     * Passed to startToMainScreen as the computation scheduler; only the handshake test advances
     * it by hand.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Used both to send the A2DP broadcast and, through its shadow, to read which activities were
     * asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in startAndConnect; it is still null in tearDown when a test failed before connecting.
     */
    private StandInSpeaker speaker;
    /**
     * Read when the test instance is built, so the GERMANY default set in the first test can be
     * undone afterwards.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        // each test has an Application of its own: the link's singletons start afresh with it
        A2dpObserver.singleton = null;
        BTSppLink.singleton = null;
        SppDeviceManager.instance = null;
        SppCommandManager.instance = null;
        DeviceStateHolder.instance = null;
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Each request for the io scheduler gets a new TestScheduler that no code here advances,
        // so work placed on it does not run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            // All five hosts get the same local address; tearDown clears exactly these five keys.
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        SppDeviceManager.getInstance().disconnect();
        // The null check covers tests that failed before startAndConnect made the speaker.
        if (speaker != null) {
            speaker.stop();
        }
        RxJavaPlugins.reset();
        Locale.setDefault(locale);
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.clearProperty("cvoice.url." + host);
        }
    }

    @Test
    public void a2dpConnectsTheSpeakerAndEachSettingsScreenChangesIt() throws Exception {
        // The DMA UUID leads to the main fragment here, while the standard UUID in the other test
        // ends in the certification-fail dialog.
        FragmentActivity main = startAndConnect(UuidUtils.SPP_DMA_STR);
        waitFor(() -> "MainFragment".equals(shownFragment(main)));
        TextView battery = main.findViewById(R.id.electricity);
        // The battery text arrives only after the speaker's reply has been handled on the main
        // looper, so it is polled rather than read once.
        waitFor(() -> "80%".contentEquals(battery.getText()));
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(speaker.name, ((TextView) main.findViewById(R.id.device_name)).getText().toString());

        SettingActivity settings = open(main, R.id.device_name, SettingActivity.class);
        // volume 8 of 16
        waitFor(() -> settings.mSeekBarVolume.getProgress() == 50);
        // Progress 75 on a 0–100 bar maps to 75 × 16 / 100 = 12 of 16, which is the value checked
        // on the speaker below.
        settings.mSeekBarVolume.setProgress(75);
        // setProgress does not call onStopTrackingTouch, so the listener is called directly, as a
        // finger lifting off the bar would.
        shadowOf(settings.mSeekBarVolume).getOnSeekBarChangeListener().onStopTrackingTouch(settings.mSeekBarVolume);
        waitFor(() -> speaker.volume == 12);

        DeviceNameModificationActivity rename = open(settings, R.id.rl_name, DeviceNameModificationActivity.class);
        rename.mEtDeviceName.setText("Kitchen");
        click(rename, R.id.determine);
        // The settings screen, still alive under the finished rename screen, shows the new name
        // once the speaker has replied.
        waitFor(() -> "Kitchen".contentEquals(settings.mTvDeviceName.getText()));
        assertEquals("Kitchen", speaker.name);
        assertTrue(rename.isFinishing());

        // each choice reaches the speaker, and the screen opened again shows what the speaker says
        LanguageSettingActivity language = open(settings, R.id.rl_language_settings, LanguageSettingActivity.class);
        clickRow(language.mRvLanguage, 1);
        waitFor(() -> speaker.language == 1);
        LanguageSettingActivity languageAgain = open(settings, R.id.rl_language_settings, LanguageSettingActivity.class);
        // The reopened screen must take its selection from the speaker, not from the first
        // screen's state.
        waitFor(() -> languageAgain.adapter.selectedPosition == 1);

        EqActivity eq = open(settings, R.id.rl_eq, EqActivity.class);
        // A fresh speaker starts with EQ on and mode 0.
        waitFor(() -> eq.mCheckBox.isChecked() && eq.mEqAdapter.getSelectedIndex() == 0);
        clickRow(eq.mModeRecyclerView, 1);
        waitFor(() -> speaker.eqType == 1);
        EqActivity eqAgain = open(settings, R.id.rl_eq, EqActivity.class);
        waitFor(() -> eqAgain.mEqAdapter.getSelectedIndex() == 1);

        FmActivity fm = open(settings, R.id.rl_fm, FmActivity.class);
        // Ticking the box switches the speaker into work mode 4, and the launch button below
        // switches it to mode 5.
        fm.mCheckBox.performClick();
        waitFor(() -> speaker.workMode == 4);
        click(fm, R.id.img_fm_next);
        // The speaker keeps the frequency in tenths, so 876 is shown as 87.6.
        waitFor(() -> speaker.fmFrequency == 876);
        // a locale that writes decimal commas
        Locale.setDefault(Locale.GERMANY);
        FmActivity fmAgain = open(settings, R.id.rl_fm, FmActivity.class);
        // Even under the German locale the label must read "87.6" with a dot, matching the
        // speaker's 876.
        waitFor(() -> fmAgain.mCheckBox.isChecked() && "87.6".contentEquals(fmAgain.mTvShowFm.getText()));
        // Restored at once so later screens format under the original locale; tearDown restores it
        // again if the test fails first.
        Locale.setDefault(locale);
        click(fmAgain, R.id.tv_launch);
        waitFor(() -> speaker.workMode == 5);
        open(fmAgain, R.id.tv_user_guidance, InstructionUseActivity.class);

        TWSActivity tws = open(settings, R.id.rl_tws, TWSActivity.class);
        waitFor(() -> tws.mRlStereo.isSelected());
        click(tws, R.id.voice_right);
        waitFor(() -> tws.mImgVoiceRight.isSelected() && !tws.mRlStereo.isSelected());
        // Choosing the right voice sets channel 1 on the speaker and clears the stereo row.
        assertEquals(1, speaker.twsChannel);

        ProductInformationActivity info = open(settings, R.id.rl_product_information, ProductInformationActivity.class);
        waitFor(() -> "V1.0.3".contentEquals(info.mTvFirmwareVersion.getText()));
        UpGradeActivity upgrade = open(settings, R.id.rl_firmware_upgrade, UpGradeActivity.class);
        assertEquals(speaker.productInfo(), upgrade.mTvDeviceCode.getText().toString());
        RemoteControlActivity remote = open(settings, R.id.rl_remote_control, RemoteControlActivity.class);
        click(remote, R.id.remote_play);
        waitFor(() -> speaker.lastRemoteKey == 5);

        // These three screens are only checked to start from their rows.
        open(settings, R.id.rl_noise_reduction, DeviceNoiseActivity.class);
        open(settings, R.id.rl_ambient_sound, AmbientSoundActivity.class);
        open(settings, R.id.rl_light, ColorsActivity.class);

        // reset, once confirmed, brings the speaker back to its defaults and the volume bar with it
        click(settings, R.id.reset);
        SureCancelDialogFragment confirm = (SureCancelDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("");
        click(confirm.getView(), R.id.tv_right);
        // After the reset, the bar returns to 50, the default 8 of 16 that the speaker's volume
        // confirms.
        waitFor(() -> settings.mSeekBarVolume.getProgress() == 50);
        assertEquals("CVoice Speaker", speaker.name);
        assertEquals(8, speaker.volume);

        // a speaker without FM: the row goes once the speaker's feature flags say so
        speaker.features[9] = speaker.features[10] = 0;
        // The frame goes straight through the manager's protocol rather than through any screen,
        // so the app reads the cleared flags from the speaker's reply.
        SppDeviceManager.getInstance().protocol.sendCommandFrame(16, (byte) 1);
        waitFor(() -> settings.mLlFm.getVisibility() == View.GONE);
        // Only the FM row goes; the EQ row stays shown.
        assertEquals(View.VISIBLE, settings.mLlEq.getVisibility());
    }

    @Test
    public void speakerThatSkipsTheHandshakeEndsInTheCertificationFailDialog() throws Exception {
        FragmentActivity main = startAndConnect(UuidUtils.SPP_STANDARD_STR);
        waitFor(() -> {
            // Each poll moves the computation clock a second forward, so timed work placed on it
            // can run while the main looper idles.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return main.getSupportFragmentManager().findFragmentByTag("DeviceCertificationFailDialogFragment") != null;
        });
        // The failed handshake leaves no SPP link, and the home page stays on its disconnected
        // fragment.
        assertFalse(SppDeviceManager.getInstance().isSppConnected());
        assertEquals("MainDisConnectFragment", shownFragment(main));
    }

    /** Launcher -> splash -> permission screen -> agree -> main screen, then the speaker's A2DP link comes up. */
    private FragmentActivity startAndConnect(String uuid) throws Exception {
        grantStartPermissions();
        FragmentActivity main = (FragmentActivity) startToMainScreen(clock);
        // Before any speaker exists, the main screen must show the disconnected fragment.
        assertEquals("MainDisConnectFragment", shownFragment(main));

        // The speaker is made only after the main screen is up, so the app learns of it only
        // through the broadcast below.
        speaker = new StandInSpeaker(uuid);
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, speaker.device));
        idle();
        return main;
    }

    /** Clicks id in from and starts the activity of the given type that the click asked for. */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
        // Clicking through the decor view finds the id anywhere in the window.
        click(from.getWindow().getDecorView(), id);
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " not started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return type.cast(start(intent));
    }

    private static void clickRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // A null row means the list has not laid out that position yet.
        assertNotNull(row);
        // performClick returns false when no click listener took the tap, which would make the
        // wait for the speaker's change pointless.
        assertTrue(row.itemView.performClick());
        idle();
    }

    /** Runs the main looper until condition holds; the speaker answers on its own thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 750 rounds of idle plus 20 ms of sleep, about 15 seconds before the final assert
        // fails.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
