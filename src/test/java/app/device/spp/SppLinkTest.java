/*
 * Drives SppDeviceManager end to end against a StandInSpeaker and collects every EventBusMessage
 * the link posts into the posted queue through onEvent. connect registers a state listener whose
 * two latches record connection and disconnection, then asks the singleton manager to connect. The
 * tests then poll the queue or latches while idling the Robolectric main looper, because the
 * link's callbacks only run when that looper is idled. setUp registers with EventBus before any
 * connect so no early message is missed. tearDown shuts the manager down before stopping the
 * speaker so the next test starts from a fresh singleton.
 */
package app.device.spp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import app.device.ui.CrcUtils;

import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.spplib.util.UuidUtils;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SPP link to the speaker: SppDeviceManager -> BTSppLink -> socket -> SppProtocol -> EventBus. */
@RunWith(RobolectricTestRunner.class)
public class SppLinkTest {
    /**
     * Thread-safe, because onEvent runs on whichever thread posts. await removes messages as it
     * scans, so a message with a different action is dropped, not kept for a later await.
     */
    private final LinkedBlockingQueue<EventBusMessage> posted = new LinkedBlockingQueue<>();
    /**
     * Each latch starts at 1 and opens once. connected still at 1 after a test means
     * onSppConnected never fired, which the handshake-failure test asserts.
     */
    private final CountDownLatch connected = new CountDownLatch(1);
    private final CountDownLatch disconnected = new CountDownLatch(1);
    private StandInSpeaker speaker;

    @Subscribe
    public void onEvent(EventBusMessage message) {
        posted.add(message);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        SppDeviceManager.getInstance().unInit();
        if (speaker != null) {
            speaker.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    private SppDeviceManager connect(String uuid) throws Exception {
        speaker = new StandInSpeaker(uuid);
        SppDeviceManager manager = SppDeviceManager.getInstance();
        manager.addSppConnectStateListener(new SppConnectStateListener() {
            @Override
            public void onSppConnected(BluetoothDevice device) {
                connected.countDown();
            }

            @Override
            public void onSppDisConnected(BluetoothDevice device) {
                disconnected.countDown();
            }
        });
        manager.init(RuntimeEnvironment.getApplication());
        // The speaker was built with the uuid argument, so the test picks the path. SPP_DMA_STR
        // ends connected, and SPP_STANDARD_STR is dropped after a certification failure.
        manager.connect(speaker.device, UuidUtils.gainUUID(speaker.device));
        return manager;
    }

    /** Waits for a posted action, running the main looper meanwhile (Rx timers land there). */
    private EventBusMessage await(String action) throws Exception {
        // At most 60 rounds of an idle plus a 50 ms poll bound the wait at about three seconds. On
        // timeout it returns null rather than failing, so callers assert non-null.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EventBusMessage message = posted.poll(50, TimeUnit.MILLISECONDS);
            if (message != null && action.equals(message.message)) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void setVolumeAndReadItBack() throws Exception {
        SppDeviceManager manager = connect(UuidUtils.SPP_DMA_STR);
        // The link's calls land on the main looper.
        for (int i = 0; i < 100 && connected.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            connected.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, connected.getCount());
        // Sends command frame 33 carrying 12 straight through the manager's protocol, then reads
        // the value back. Both the posted volume and the speaker's own field must then be 12.
        manager.protocol.sendCommandFrame(33, (byte) 12);
        manager.requestVolume();
        EventBusMessage volume = await("_action_spp_volume");
        assertNotNull(volume);
        assertEquals((byte) 12, volume.value);
        assertEquals(12, speaker.volume);
    }

    @Test
    public void standardSpeakerWithoutHandshakeIsDropped() throws Exception {
        connect(UuidUtils.SPP_STANDARD_STR);
        assertNotNull(await("_action_devicecertificationfail"));
        assertTrue(disconnected.await(1, TimeUnit.SECONDS));
        assertEquals(1, connected.getCount());
    }

    @Test
    public void framesWithBadCrcOrLengthAreDropped() throws Exception {
        // Six bytes: three leading bytes, the value 10 at index 3, and two CRC bytes. The CRC is
        // computed while those two slots are still zero, then stored low byte first.
        byte[] good = {(byte) 0xDD, 32, 4, 10, 0, 0};
        int crc = CrcUtils.calcCrc(good);
        good[4] = (byte) crc;
        good[5] = (byte) (crc >> 8);
        byte[] badCrc = good.clone();
        // Flips the lowest bit of the CRC's high byte so only the checksum disagrees.
        badCrc[5] ^= 1;
        // The protocol is taken from the singleton without init or connect; parseData is fed
        // directly.
        SppProtocol protocol = SppDeviceManager.getInstance().protocol;
        protocol.parseData(badCrc);
        // The good frame with a zero byte appended, so its CRC is right but its length is not.
        protocol.parseData(Arrays.copyOf(good, 7));
        protocol.parseData(good);
        // poll() does not wait, so this needs parseData to have posted before returning. Exactly
        // one message, from the good frame, must be queued.
        assertEquals((byte) 10, posted.poll().value);
        assertEquals(0, posted.size());
    }
}
