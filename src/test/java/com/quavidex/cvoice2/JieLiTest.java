/*
 * Drives the app under Robolectric from launch to the JL settings screens against a
 * JieLiStandInDevice. It checks that each screen's choice reaches the device's state, that a
 * firmware upgrade sends the whole file and ends in a reboot command, and that losing the link
 * during the upgrade shows failure. It also checks that ParseHelper keeps a data frame's xmOpCode
 * in its reply. setUp rebuilds the process-wide singletons and the device for each test, and
 * tearDown releases them in turn. The helpers waitFor, next and clickRow advance the main looper
 * in small steps with short real sleeps, because the SDK, the device and the HTTP server run on
 * their own threads, and they fail after ten seconds.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.click;
import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.start;
import static com.quavidex.cvoice2.Screens.startToPermissionScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.dispatch.DeviceSession;
import app.device.spp.SppCommandManager;
import app.eq.EqPresetStore;
import app.net.StandInOtaServer;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.standin.JieLiStandInDevice;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.ParseHelper;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.MainActivity;
import com.quavidex.cvoice2.functionmain.mainfragment.activity.JLSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLDeviceDetailActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLFlashLightSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLLeftRightEarSettingActivity;
import com.quavidex.cvoice2.functionsetting.activity.JLUpGradeActivity;
import com.quavidex.cvoice2.functionsetting.activity.JieLiEqActivity;
import com.quavidex.cvoice2.functionsetting.dialog.UpGradeDialogFragment;
import com.quavidex.cvoice2.functionsetting.dialog.UpIngDialogFragment;
import com.quavidex.spplib.audiospp.A2dpObserver;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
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
 * A JieLi headset from the app's start: the stand-in device (stubs/test/com/jieli/bluetooth/standin)
 * connects over BLE, behind the device authentication it cannot pass (GUIDE decision 4: the test
 * does what the check does for a device that passes), the home screen's device name opens the JL
 * settings with its ADV info, and the settings screens change the device: key function, LED,
 * work mode, mic channel, EQ preset, and the firmware upgrade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JieLiTest {
    private static final String ADDRESS = "12:34:56:78:9A:BC";
    /**
     * Band frequencies written next to each gain by eq(); their count, 10, sets how many gains the
     * EQ attribute holds.
     */
    private static final int[] BANDS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    /**
     * Installed as RxJava's computation scheduler, so timed Rx work on it runs only when the test
     * advances this clock, as startToPermissionScreen does.
     */
    private final TestScheduler clock = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    private DeviceSession session;
    private JieLiStandInDevice device;
    /**
     * Set only by startUpgrade; tearDown stops it only when it is set.
     */
    private StandInOtaServer otaServer;

    @Before
    public void setUp() {
        // Must come before any app code schedules on the computation scheduler, or that code would
        // run on a real one.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Every service URL property points at a local address, so the app's HTTP calls stay on
        // the machine unless StandInOtaServer redirects them.
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        ShadowSettings.setCanDrawOverlays(true);
        // The granted permissions, the LE feature and an enabled adapter let the start flow and
        // the BLE connect go ahead without prompts.
        grantStartPermissions();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The singletons outlive one test's Application: a new session with the adapter on. A
        // session made by an earlier test's Application lost its receivers with it.
        SppCommandManager.instance = null;
        // If getInstance throws IllegalArgumentException, there is no usable session to release,
        // and the singleton fields are cleared directly so that init builds new ones.
        try {
            DeviceSession.getInstance().release();
        } catch (IllegalArgumentException e) {
            JL_BluetoothManager.instance = null;
            DeviceSession.instance = null;
        }
        session = DeviceSession.init(app);
        device = new JieLiStandInDevice(ADDRESS, "JL-Headset", BluetoothDevice.DEVICE_TYPE_LE).acceptGatt();
    }

    @After
    public void tearDown() {
        // Rx is reset first so that later work uses the default schedulers; the device's status
        // entry, including the authenticated mark set by continueBehindCheck, is removed so the
        // next test starts unauthenticated.
        RxJavaPlugins.reset();
        device.close();
        DeviceStatusManager.getInstance().removeDeviceStatus(device.device);
        session.release();
        DeviceAddrManager.getInstance().release();
        SppCommandManager.instance = null;
        A2dpObserver.getInstance().unInit();
        if (otaServer != null) otaServer.stop();
        idle();
    }

    @Test
    public void settingsScreensChangeTheHeadset() throws Exception {
        // four keys: short press and double tap of each earbud; a 10-band EQ, flat
        device.keySettings.add(new int[]{1, 2, 5});
        device.keySettings.add(new int[]{2, 2, 6});
        // sysAttrs is locked because device threads read and write it; entry 4 under key 0xFF gets
        // a flat EQ, all gains 0, which deviceGains reads back later.
        synchronized (device.sysAttrs) {
            device.sysAttrs.get(0xFF).put(4, eq(new byte[BANDS.length]));
        }
        // The settings screen's labels come from the device's ADV info, so these checks show that
        // the parse reached the UI.
        JLSettingActivity settings = startToSettings();
        assertEquals("JL-Headset", settings.tvDeviceName.getText().toString());
        assertEquals("Game mode", settings.tvWorkMode.getText().toString());
        assertEquals("Left earbud", settings.tvMicroPhone.getText().toString());

        JLLeftRightEarSettingActivity keys = open(settings, R.id.lay_set_headset, JLLeftRightEarSettingActivity.class);
        waitFor(() -> "Volume up".contentEquals(keys.tvShortClickLeft.getText()));
        assertEquals("Play/Pause", keys.tvSoftTwoClickLeft.getText().toString());
        JLDeviceDetailActivity keyDetail = open(keys, R.id.ll_shortclick_left, JLDeviceDetailActivity.class);
        // Before any change, row 3 is selected for the left short press, which matches the initial
        // key entry.
        assertTrue(keyDetail.functionList.get(3).isSelected());
        clickRow(keyDetail.rvDetailDetail, 2);
        // Picking row 2 must reach the device, changing the last value of the first key entry from
        // 5 to 2.
        waitFor(() -> device.keySettings.get(0)[2] == 2);
        waitFor(() -> keyDetail.functionList.get(2).isSelected());
        // back on the key screen, it reads the device again
        shadowOf(keys).receiveResult(keyDetail.getIntent(), Activity.RESULT_CANCELED, null);
        waitFor(() -> "Next".contentEquals(keys.tvShortClickLeft.getText()));

        JLFlashLightSettingActivity leds = open(settings, R.id.lay_flash_light, JLFlashLightSettingActivity.class);
        // The LED list fills asynchronously from the device's two LED entries, so the test waits
        // for both.
        waitFor(() -> leds.ledList.size() == 2);
        assertEquals("Blue on", leds.ledList.get(0).getEffect());
        clickRow(leds.rvFlashLight, 0);
        clickRow(next(JLDeviceDetailActivity.class).rvDetailDetail, 3);
        // Picking row 3 in the LED detail screen sets the effect value of the first LED entry.
        waitFor(() -> device.ledSettings.get(0)[1] == 3);

        JLDeviceDetailActivity modes = open(settings, R.id.lay_work_mode, JLDeviceDetailActivity.class);
        clickRow(modes.rvDetailDetail, 0);
        // Row 0 of the work-mode screen sets workModel 1, and row 1 of the microphone screen sets
        // micChannel 2.
        waitFor(() -> device.workModel == 1);
        clickRow(open(settings, R.id.lay_microphone, JLDeviceDetailActivity.class).rvDetailDetail, 1);
        waitFor(() -> device.micChannel == 2);
        // The settings screen refreshes on this result, so both labels change only after the
        // device has been read again.
        shadowOf(settings).receiveResult(modes.getIntent(), Activity.RESULT_CANCELED, null);
        waitFor(() -> "Right earbud".contentEquals(settings.tvMicroPhone.getText()));
        assertEquals("Normal mode", settings.tvWorkMode.getText().toString());

        JieLiEqActivity eq = open(settings, R.id.lay_eq, JieLiEqActivity.class);
        // Presets are ready once there is one preset per mEQ entry; preset 0 is selected first,
        // matching the flat gains.
        waitFor(() -> eq.eqPresets.size() == eq.mEQ.length);
        assertEquals(0, eq.eqTypeAdapter.getSelectedPosition());
        // Lets the list lay out so that the view holder at position 1 exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder rock = eq.mModeRecyclerView.findViewHolderForAdapterPosition(1);
        assertNotNull(rock);
        assertTrue(rock.itemView.findViewById(R.id.eqtype).performClick());
        // Clicking preset 1 must write EqPresetStore.gainPresetB into the device's EQ attribute
        // byte for byte.
        waitFor(() -> Arrays.equals(EqPresetStore.gainPresetB, deviceGains()));
        assertEquals(1, eq.eqTypeAdapter.getSelectedPosition());
    }

    @Test
    public void firmwareUpgradeRunsFromTheScreenToTheReboot() throws Exception {
        byte[] firmware = firmware(300);
        JLUpGradeActivity upgrade = startUpgrade(firmware);
        // Opcode 231 is the reboot command, which comes after the last block; the received bytes
        // must then equal the whole file.
        waitFor(() -> device.receivedCommands.contains(231));
        assertArrayEquals(firmware, device.otaData.toByteArray());
        waitFor(() -> resultShown(upgrade) == R.string.firmware_upgrade_success);
    }

    @Test
    public void headsetLostDuringTheUpgradeEndsInFailure() throws Exception {
        // Forty blocks keep the transfer running long enough for the link to drop part way
        // through.
        JLUpGradeActivity upgrade = startUpgrade(firmware(JieLiStandInDevice.OTA_BLOCK * 40));
        waitFor(() -> device.otaData.size() > 0);
        device.dropGatt();
        waitFor(() -> resultShown(upgrade) == R.string.firmware_upgrade_failed);
        // A reboot must not be sent after the link is lost mid-transfer.
        assertFalse(device.receivedCommands.contains(231));
    }

    @Test
    public void aReplyToADeviceDataCommandKeepsItsDataOperationCode() {
        // A device-sent data command: opCode 1 with payload {12, 1, 2}, so parsing gives xmOpCode
        // 12 and data {1, 2}.
        byte[] frame = ParseHelper.packSendBasePacket(new BasePacket().setType(1).setOpCode(1).setOpCodeSn(7)
                .setParamData(new byte[]{12, 1, 2}));
        CommandBase command = ParseHelper.convert2Command(ParseHelper.findPacketData(frame).get(0));
        // The reply has no response object, so its payload falls back to the parameter bytes {1,
        // 2}, with xmOpCode 12 put back in front.
        byte[] reply = ParseHelper.packSendBasePacket(ParseHelper.convert2BasePacket(command, 0));
        BasePacket parsed = ParseHelper.findPacketData(reply).get(0);
        assertEquals(12, parsed.getXmOpCode());
        assertArrayEquals(new byte[]{1, 2}, parsed.getParamData());
    }

    /**
     * The OTA server offers the file for this headset; the upgrade screen finds it ("new") and
     * the upgrade is confirmed.
     */
    private JLUpGradeActivity startUpgrade(byte[] firmware) throws Exception {
        otaServer = new StandInOtaServer();
        // The OTA server's firmware entry for this headset is keyed by its address and uses a pid
        // one above the device's.
        otaServer.firmware.put(ADDRESS, new StandInOtaServer.Firmware(device.pid + 1, firmware));
        otaServer.pointAppHere();
        // The device is given the file length so that it requests exactly as many bytes as the
        // server offers.
        device.otaFileLength = firmware.length;
        JLUpGradeActivity upgrade = open(startToSettings(), R.id.lay_firmware_upgrade, JLUpGradeActivity.class);
        waitFor(() -> upgrade.tvNew.getVisibility() == View.VISIBLE);
        click(upgrade.getWindow().getDecorView(), R.id.upgrade);
        // Tapping upgrade shows a confirmation dialog, and tv_right confirms it.
        UpGradeDialogFragment confirm = dialog(upgrade, UpGradeDialogFragment.class);
        assertNotNull(confirm);
        click(confirm.getDialog().getWindow().getDecorView(), R.id.tv_right);
        return upgrade;
    }

    /** Launcher -> splash -> permission screen -> agree -> home; the headset connects; its name opens the JL settings. */
    private JLSettingActivity startToSettings() throws Exception {
        click(startToPermissionScreen(clock), R.id.btn_agree);
        MainActivity main = next(MainActivity.class);

        session.getBluetoothManager().connect(device.device);
        // The SDK's first authentication frames reaching the device show that the challenge has
        // begun, which continueBehindCheck then ends.
        waitFor(() -> !device.authFrames.isEmpty());
        continueBehindCheck();
        // After the check, the MTU step and the command layer's connect must finish before the
        // home screen shows the device name.
        waitFor(() -> SppCommandManager.getInstance().isConnected);
        waitFor(() -> "JL-Headset".contentEquals(((TextView) main.findViewById(R.id.device_name)).getText()));
        return open(main, R.id.device_name, JLSettingActivity.class);
    }

    /**
     * What the SDK does when a device passes the authentication: mark it authenticated, stop the
     * challenge, go on with the connection.
     */
    private void continueBehindCheck() throws ReflectiveOperationException {
        // The order matters: the device is marked authenticated before the challenge stops and the
        // MTU step starts; if the private method names change, getDeclaredMethod throws
        // NoSuchMethodException.
        Object operation = session.getBluetoothOperation();
        DeviceStatusManager.getInstance().updateDeviceIsAuth(device.device, true);
        Method stop = operation.getClass().getDeclaredMethod("stopAuthBtDevice");
        stop.setAccessible(true);
        stop.invoke(operation);
        Method go = operation.getClass().getDeclaredMethod("startChangeMtu", BluetoothDevice.class);
        go.setAccessible(true);
        go.invoke(operation, device.device);
    }

    private static byte[] firmware(int length) {
        byte[] data = new byte[length];
        // Seed 7 makes the same length give the same bytes on every run.
        new Random(7).nextBytes(data);
        return data;
    }

    /** The EQ attribute: gain(1) frequency(2) per band. */
    private static byte[] eq(byte[] gains) {
        // Each band takes three bytes: the gain, then the frequency high byte first; 1000 gives
        // 0x03 0xE8, and gains longer than BANDS would run past it.
        byte[] data = new byte[gains.length * 3];
        for (int i = 0; i < gains.length; i++) {
            data[i * 3] = gains[i];
            data[i * 3 + 1] = (byte) (BANDS[i] >> 8);
            data[i * 3 + 2] = (byte) BANDS[i];
        }
        return data;
    }

    private byte[] deviceGains() {
        byte[] data;
        synchronized (device.sysAttrs) {
            data = device.sysAttrs.get(0xFF).get(4);
        }
        // Keeps every third byte, the gain; any trailing remainder of fewer than three bytes is
        // dropped.
        byte[] gains = new byte[data.length / 3];
        for (int i = 0; i < gains.length; i++) {
            gains[i] = data[i * 3];
        }
        return gains;
    }

    /** The state of the result dialog the upgrade screen shows, 0 while there is none. */
    private static int resultShown(JLUpGradeActivity upgrade) {
        // Returns the first upgrade dialog whose state is no longer 0, so a dialog still in
        // progress counts as no result.
        for (Fragment f : upgrade.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpIngDialogFragment && ((UpIngDialogFragment) f).upgradeState != 0) {
                return ((UpIngDialogFragment) f).upgradeState;
            }
        }
        return 0;
    }

    private static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        // The first fragment of the type, or null, as the assertNotNull in startUpgrade expects.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Clicks id in from and starts the activity of the given type that the click asked for. */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
        click(from.getWindow().getDecorView(), id);
        return next(type);
    }

    /** Starts the next activity of the given type that was asked for, skipping others. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        // Ten seconds of wall time limit the wait, checked only when no intent is queued.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Intents for other activities are taken off the queue and skipped without waiting, so
            // an activity asked for before the target is never started here.
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return type.cast(start(intent));
            }
            if (intent == null) {
                if (System.currentTimeMillis() > end) fail(type.getSimpleName() + " not started");
                // Each empty turn advances the main looper by 10 ms and sleeps 5 ms so that the
                // other threads can post their work.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
        }
    }

    /** Taps the row's item view (ll_item) at position once the list is laid out. */
    private static void clickRow(RecyclerView list, int position) {
        // 100 ms of looper time lets the list lay out so that the row's view holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        // performClick returns true only when ll_item has a click listener, so a row that does not
        // react fails the test.
        assertTrue(row.itemView.findViewById(R.id.ll_item).performClick());
        idle();
    }

    /**
     * Runs the main looper (its clock 10 ms a turn) while the SDK's, the stand-in's and the HTTP
     * threads work.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each turn; each turn runs the main looper 10 ms ahead
        // and sleeps 5 ms, and the test fails after ten seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
