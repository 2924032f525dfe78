/*
 * Drives the session end to end on Robolectric. Each test builds a JieLiStandInDevice, starts a
 * fresh DeviceSession with a Recorder registered, and waits on what both sides record. Two clocks
 * matter: the main looper's virtual clock, which waitFor and idleFor advance to fire posted
 * timers, and real time, which the SDK's and the device's own threads need. Connection statuses
 * follow the wait labels: 1 is connected, 2 is connect failure, 0 is disconnect. setUp and
 * tearDown clear the process-wide singletons so that no test sees another test's device.
 */
package app.bluetooth.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.bluetooth.event.EqBandSetting;
import app.bluetooth.event.ObjectEvent;
import app.device.spp.SppCommandManager;
import app.firmware.ota.FirmwareUpgradeManager;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.standin.JieLiStandInDevice;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.ParseDataUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The JieLi jobs through DeviceSession and JL_BluetoothManager, against the stand-in device. The
 * stand-in cannot pass the device authentication (no key, GUIDE decision 4), so the jobs that need
 * an authenticated link start behind that check: the test does what the check does when a device
 * passes (mark it authenticated, go on with the private continuation).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionTest {
    /**
     * The BLE and SPP tests use addresses that differ only in the last byte.
     */
    private static final String BLE_ADDR = "12:34:56:78:9A:BC";
    private static final String SPP_ADDR = "12:34:56:78:9A:BD";

    private Application app;
    private DeviceSession session;
    private JieLiStandInDevice standIn;
    /**
     * JUnit builds a new instance for each test, so every test starts with empty recorder lists.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permissions and the LE feature are in place on the Robolectric application before
        // any session exists.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The adapter is switched on before the new session is built in start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The Application made a session before the adapter was on: start each test with a new one.
        DeviceSession.getInstance().release();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Null when a test failed before building its device.
        if (standIn != null) {
            standIn.close();
            // DeviceStatusManager is shared across tests. Without this removal, this device's
            // status, including the authenticated flag set in continueBehindCheck, would carry
            // over.
            DeviceStatusManager.getInstance().removeDeviceStatus(standIn.device);
        }
        if (session != null) {
            session.release();
        }
        DeviceAddrManager.getInstance().release();
        // The SDK's SPP reader ends on its own thread once the stand-in's end of the socket is gone
        // (a Robolectric pipe tells within seconds); the disconnect it then makes is this test's, not the next one's.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ReceiveDataThread")) {
                // Each reader thread gets up to 5 s; one still running after that is left alone.
                thread.join(5000);
            }
        }
        // Drains the main looper after the joins, so callbacks already posted run now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DeviceSession start() {
        // init follows the release in setUp, so each test gets a newly built session.
        session = DeviceSession.init(app);
        session.registerCallback(recorder);
        return session;
    }

    @Test
    public void scanFindsOnlyTheDeviceWithTheFilter() {
        // Two advertisers with different data; only the JLAISDK one may be reported.
        standIn = new JieLiStandInDevice(BLE_ADDR, "JL-Speaker", BluetoothDevice.DEVICE_TYPE_LE).advertise("JLAISDK");
        JieLiStandInDevice other = new JieLiStandInDevice("12:34:56:78:9A:00", "Other", BluetoothDevice.DEVICE_TYPE_LE)
                .advertise("OTHERSDK");
        try {
            start();
            // 0 is the accepted return. The 5000 ms limit is what the idleFor below runs out on
            // the looper clock.
            assertEquals(0, session.getBluetoothManager().scan(0, 5000));
            waitFor("discovery", () -> !recorder.scanMessages.isEmpty());
            BleScanMessage message = recorder.scanMessages.get(0);
            assertEquals(standIn.vid, message.getVid());
            // The found list holds exactly the filtered device, never the other one.
            assertEquals(Collections.singletonList(standIn.device), session.getBluetoothManager().getFoundedBluetoothDevices());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The last discovery status is false, meaning the scan has ended.
            assertEquals(Boolean.FALSE, recorder.discoveryStates.get(recorder.discoveryStates.size() - 1));
            assertEquals(Collections.singletonList(standIn.device), recorder.discovered);
        } finally {
            // other is not the standIn field, so tearDown would not close it.
            other.close();
        }
    }

    @Test
    public void unauthenticatedDeviceIsRefused() {
        standIn = new JieLiStandInDevice(BLE_ADDR, "JL-Speaker", BluetoothDevice.DEVICE_TYPE_LE).acceptGatt();
        start().getBluetoothManager().connect(standIn.device);
        // The first auth frame shows the challenge has begun; it is 17 bytes long.
        waitFor("challenge", () -> !standIn.authFrames.isEmpty());
        assertEquals(17, standIn.authFrames.get(0).length);

        Reply reply = new Reply();
        // A command sent before authentication fails with SUB_ERR_SEND_FAILED and, as the empty
        // receivedCommands check below confirms, never reaches the device.
        session.sendCommandById(3, reply);
        waitFor("refusal", () -> reply.error != null);
        assertEquals(ErrorCode.SUB_ERR_SEND_FAILED, reply.error.getSubCode());

        // The stand-in has no answer to the challenge: after the retries the link is given up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Seven seconds of looper time let the retry timers run out. The failure comes as status
        // 2, with SUB_ERR_AUTH_FAILED as the last error.
        waitFor("connect failure", () -> recorder.statuses.contains(2));
        assertEquals(ErrorCode.SUB_ERR_AUTH_FAILED, recorder.errors.get(recorder.errors.size() - 1).getSubCode());
        assertTrue(standIn.receivedCommands.isEmpty());
        assertFalse(recorder.statuses.contains(1));
    }

    @Test
    public void connectsOverBle() {
        connectBle();
        assertSame(standIn.device, session.getConnectedDevice());
        // Command 3 reached the device during connecting, and the device's pid was stored in
        // DeviceStatusManager.
        assertTrue(standIn.receivedCommands.contains(3));
        assertEquals(standIn.pid, DeviceStatusManager.getInstance().getDeviceInfo(standIn.device).getPid());
        // After connecting the manager reads the system info, which reaches the app as a StatusEvent.
        session.sendCommandById(7, null);
        waitFor("system info", () -> !recorder.statusEvents.isEmpty());
        // The first attribute of the first status event carries the single byte the device
        // answered with.
        assertArrayEquals(new byte[]{8}, recorder.statusEvents.get(0).attrs.get(0).getAttrData());
    }

    @Test
    public void connectsOverSpp() throws Exception {
        // A classic device whose A2DP profile is connected and which accepts SPP sockets.
        standIn = new JieLiStandInDevice(SPP_ADDR, "JL-Speaker", BluetoothDevice.DEVICE_TYPE_CLASSIC)
                .connectA2dp().acceptSpp();
        standIn.bleOnly = false;
        standIn.edrStatus = 1;
        standIn.edrAddr = SPP_ADDR;
        start().getBluetoothManager().connect(standIn.device);
        waitFor("challenge", () -> !standIn.authFrames.isEmpty());
        // The SPP path uses its own stop and continue methods, unlike connectBle.
        continueBehindCheck("stopSppAuthBtDevice", "handlerSppConnected");
        waitFor("connected", () -> recorder.statuses.contains(1));
        assertSame(standIn.device, session.getConnectedDevice());
        assertTrue(standIn.receivedCommands.contains(3));
    }

    @Test
    public void commandGetsItsAnswerOrTimesOut() {
        connectBle();
        Reply adv = new Reply();
        // Once this callback is set, the GetADVInfoCmd arrives here carrying the device's answer.
        session.setCommandCallback(adv);
        waitFor("ADV info", () -> adv.command != null);
        ADVInfoResponse response = ((GetADVInfoCmd) adv.command).getResponse();
        // The uid, mic channel and number of key settings all come back matching the device's
        // values.
        assertEquals(standIn.uid, response.getUid());
        assertEquals(standIn.micChannel, response.getMicChannel());
        assertEquals(standIn.keySettings.size(), response.getKeySettingsList().size());

        // A muted device answers nothing, so the command must end in a timeout error carrying its
        // opcode, 194.
        standIn.muted = true;
        Reply silent = new Reply();
        session.sendCommandWithValue(194, 1, silent);
        waitFor("timeout", () -> silent.error != null);
        assertEquals(ErrorCode.SUB_ERR_TIMEOUT, silent.error.getSubCode());
        assertEquals(194, silent.error.getOpCode());
        // the SDK's own wait ends later; the caller still gets one outcome only
        sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // outcomes counts both callback kinds, so a value of 1 shows that no second callback came
        // later.
        assertEquals(1, silent.outcomes);
    }

    @Test
    public void eqIsSetAndReadBack() {
        connectBle();
        EqBandSetting eq = new EqBandSetting();
        // Four bands, each array compared element by element when read back.
        eq.gains = new byte[]{-8, 0, 3, 8};
        eq.frequencies = new int[]{60, 230, 1000, 14000};
        Reply set = new Reply();
        // Sent through SppCommandManager. The reply goes to set, where status 0 is expected.
        SppCommandManager.getInstance().sendCommandObject(eq, set);
        waitFor("EQ set", () -> set.command != null);
        assertEquals(0, set.command.getStatus());
        // After command 7, the values just set come back through onEqBandEvent.
        session.sendCommandById(7, null);
        waitFor("EQ event", () -> !recorder.eqSettings.isEmpty());
        assertArrayEquals(eq.gains, recorder.eqSettings.get(0).gains);
        assertArrayEquals(eq.frequencies, recorder.eqSettings.get(0).frequencies);
    }

    @Test
    public void advSettingGoesThroughSppCommandManager() {
        connectBle();
        final List<Integer> done = Collections.synchronizedList(new ArrayList<>());
        // One LTV packet with value {2} is sent for position 3. onSuccess echoes 3, and the
        // device's micChannel becomes 2.
        SppCommandManager.getInstance().setAdvInfo(3, ParseDataUtil.packLTVPacket(4, new byte[]{2}), new ObjectEvent() {
            @Override
            public void onSuccess(int position) {
                done.add(position);
            }

            @Override
            public void onFailed(BaseError error) {
                fail(error.toString());
            }
        });
        waitFor("ADV set", () -> !done.isEmpty());
        assertEquals(Integer.valueOf(3), done.get(0));
        assertEquals(2, standIn.micChannel);
    }

    @Test
    public void firmwareUpgradeSendsTheFileAndReboots() throws Exception {
        connectBle();
        byte[] firmware = new byte[300];
        // Seed 7 makes the 300 firmware bytes the same on every run.
        new Random(7).nextBytes(firmware);
        File file = File.createTempFile("firmware", ".ufw");
        file.deleteOnExit();
        Files.write(file.toPath(), firmware);
        // Set to the length of the file written above.
        standIn.otaFileLength = firmware.length;
        new FirmwareUpgradeManager(session).start(file.getPath());
        // The test waits for command 231, labelled the reboot. By then the device's OTA data must
        // equal the file byte for byte.
        waitFor("reboot", () -> standIn.receivedCommands.contains(231));
        assertArrayEquals(firmware, standIn.otaData.toByteArray());
        // Progress reaches 100 as an int event, and no error is recorded along the way.
        waitFor("progress 100", () -> recorder.intEvents.contains(100));
        assertTrue(recorder.errors.isEmpty());
    }

    @Test
    public void reconnectsAfterTheLinkDrops() {
        connectBle();
        // Advertising again lets the reconnect find the device.
        standIn.advertise("JLAISDK");
        // The challenge count before the drop. A larger count later shows a new authentication on
        // the new link.
        int challenges = standIn.authFrames.size();
        standIn.dropGatt();
        waitFor("disconnect", () -> recorder.statuses.contains(0));
        // A count of 2 means a second GATT connection after the one made in connectBle.
        waitFor("reconnect", () -> standIn.gattConnections == 2);
        waitFor("new challenge", () -> standIn.authFrames.size() > challenges);
    }

    @Test
    public void historyKeepsTheConnectedDevice() {
        connectBle();
        List<HistoryBluetoothDevice> history = session.getBluetoothManager().getHistoryBluetoothDeviceList();
        // One history entry for the connected device, holding its address and vid.
        assertEquals(1, history.size());
        assertEquals(BLE_ADDR, history.get(0).getAddress());
        assertEquals(standIn.vid, history.get(0).getVid());
        // kept across a restart: a new manager reads it back
        assertEquals(BLE_ADDR, new DeviceAddrManager().getCacheBleDeviceList().get(0).getAddress());
        // The shared manager also returns this address as the cached BLE address.
        assertEquals(BLE_ADDR, DeviceAddrManager.getInstance().getCacheBleDeviceAddr());

        // Clearing the history leaves an empty list.
        session.getBluetoothManager().clearHistoryDeviceRecord();
        assertTrue(session.getBluetoothManager().getHistoryBluetoothDeviceList().isEmpty());
    }

    /**
     * Connects the stand-in over BLE up to the authentication, then goes on behind it.
     */
    private void connectBle() {
        // The device accepts GATT, so connecting goes on to the challenge.
        standIn = new JieLiStandInDevice(BLE_ADDR, "JL-Speaker", BluetoothDevice.DEVICE_TYPE_LE).acceptGatt();
        start().getBluetoothManager().connect(standIn.device);
        // Waiting for the challenge ensures the auth task exists before it is stopped.
        waitFor("challenge", () -> !standIn.authFrames.isEmpty());
        // The BLE pair of methods, matching the SPP pair in connectsOverSpp.
        continueBehindCheck("stopAuthBtDevice", "startChangeMtu");
        waitFor("connected", () -> recorder.statuses.contains(1));
    }

    /**
     * What BluetoothOperationImpl.handleAuthData does when the device passes: mark it authenticated,
     * stop the challenge task, go on with the connection.
     */
    private void continueBehindCheck(String stopTask, String next) {
        try {
            // getDeclaredMethod finds only methods declared by the operation's own runtime class.
            // A renamed or inherited method throws NoSuchMethodException, which becomes an
            // AssertionError.
            Object operation = session.getBluetoothOperation();
            // Marked authenticated before continuing, so the later steps see a device that passed.
            DeviceStatusManager.getInstance().updateDeviceIsAuth(standIn.device, true);
            Method stop = operation.getClass().getDeclaredMethod(stopTask);
            stop.setAccessible(true);
            // The challenge task stops first. Left running, its retries would give up the link, as
            // in unauthenticatedDeviceIsRefused.
            stop.invoke(operation);
            Method go = operation.getClass().getDeclaredMethod(next, BluetoothDevice.class);
            go.setAccessible(true);
            go.invoke(operation, standIn.device);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (its clock 10 ms a turn) while the SDK's and the stand-in's threads work.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        // The 10 s limit is measured in real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Each turn moves the looper clock 10 ms and sleeps 5 ms of real time so other threads
            // can run. A condition that becomes true after three turns has advanced the looper 30
            // ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(5);
        }
    }

    private static void sleep(long ms) {
        try {
            // An interrupt fails the test instead of ending the wait early.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Volatile because the SDK calls back on its own threads while the test thread polls these
     * fields.
     */
    private static class Reply implements CommandCallback {
        volatile CommandBase command;
        volatile BaseError error;
        volatile int outcomes;

        @Override
        public void onCommandResponse(CommandBase cmd) {
            command = cmd;
            // Both callbacks add to outcomes, so a second outcome of either kind shows up as 2.
            outcomes++;
        }

        @Override
        public void onErrCode(BaseError baseError) {
            error = baseError;
            outcomes++;
        }
    }

    /**
     * Synchronized lists, because events arrive on SDK threads while waitFor reads them. Only the
     * events the tests check are recorded.
     */
    private static class Recorder extends BluetoothEventAdapter {
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
        final List<BaseError> errors = Collections.synchronizedList(new ArrayList<>());
        final List<BluetoothDevice> discovered = Collections.synchronizedList(new ArrayList<>());
        final List<BleScanMessage> scanMessages = Collections.synchronizedList(new ArrayList<>());
        final List<Boolean> discoveryStates = Collections.synchronizedList(new ArrayList<>());
        final List<app.bluetooth.event.StatusEvent> statusEvents = Collections.synchronizedList(new ArrayList<>());
        final List<EqBandSetting> eqSettings = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> intEvents = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onEqBandEvent(EqBandSetting obj) {
            eqSettings.add(obj);
        }

        @Override
        public void onIntEvent(int value) {
            intEvents.add(value);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            statuses.add(status);
        }

        @Override
        public void onError(BaseError error) {
            errors.add(error);
        }

        @Override
        public void onDiscovery(BluetoothDevice device) {
            discovered.add(device);
        }

        /**
         * The overload with a scan message is recorded apart from the plain discovery.
         */
        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            scanMessages.add(bleScanMessage);
        }

        @Override
        public void onDiscoveryStatus(boolean isBle, boolean start) {
            // Only the start flag is kept; isBle is ignored.
            discoveryStates.add(start);
        }

        @Override
        public void onStatusEvent(app.bluetooth.event.StatusEvent ev) {
            statusEvents.add(ev);
        }
    }
}
