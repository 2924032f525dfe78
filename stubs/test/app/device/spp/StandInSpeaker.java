/*
 * Stands in for the voice-assistant Bluetooth speaker at the far end of the SPP link, a device we
 * cannot have here. It sits on the RFCOMM socket that Robolectric's ShadowBluetoothDevice hands to
 * the app: it reads the app's 0xCC frames from the socket's output sink and writes 0xDD replies
 * into the socket's input, each reply computed from the frame and the speaker's own state (volume,
 * name, firmware/product info, language, work mode, EQ, FM, TWS, remote keys, battery, reset).
 * Frames with a bad CRC are dropped, as a device drops them. Its talk button and microphone
 * (voice) speak AMA or DMA over the same socket. It never answers the "CCHIP"
 * certification handshake (actions 0 and 1): with the standard SPP UUID (type 3) the app's check
 * fails, with the DMA UUID (type 2) the app asks for none.
 */
package app.device.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import app.device.ui.CrcUtils;

import com.quavidex.spplib.util.UuidUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

public class StandInSpeaker {
    public static final String ADDRESS = "00:1A:7D:DA:71:13";

    public final BluetoothDevice device;
    public final InputStream fromApp;
    public final OutputStream toApp;
    public final Thread thread;
    /** The talk button and microphone: AMA or DMA speech sessions. */
    public final StandInSpeakerVoice voice;
    /** The app's end of the socket, read here only to see that the app has read everything sent. */
    private final InputStream appSide;

    public volatile int volume;
    public volatile String name;
    public volatile int battery = 80;
    public volatile int language;
    /** 0 bluetooth, 4 FM receive, 5 FM transmit. */
    public volatile int workMode;
    public volatile int source;
    public volatile boolean eqEnabled;
    /** 0x80 custom bands, 0x81 reset, otherwise the preset byte the app sent. */
    public volatile int eqType;
    public final int[] eqGains = new int[10];
    /** Tenths of MHz. */
    public volatile int fmFrequency;
    public volatile int twsChannel;
    public volatile int lastRemoteKey = -1;
    /** The feature flags sent for action 16, 1 for each feature the speaker has. */
    public final byte[] features = new byte[20];

    public StandInSpeaker(String uuid) throws IOException {
        reset();
        Arrays.fill(features, (byte) 1);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = Shadows.shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setUuids(new ParcelUuid[]{ParcelUuid.fromString(uuid)});
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        // The shadow hands every caller the same socket, so this is the one the app connects.
        BluetoothSocket rfcomm = device.createRfcommSocketToServiceRecord(UUID.fromString(uuid));
        ShadowBluetoothSocket socket = Shadows.shadowOf(rfcomm);
        appSide = rfcomm.getInputStream();
        fromApp = socket.getOutputStreamSink();
        toApp = socket.getInputStreamFeeder();
        voice = new StandInSpeakerVoice(this, UuidUtils.SPP_AMA_STR.equalsIgnoreCase(uuid));
        thread = new Thread(this::serve, "stand-in-speaker");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        thread.interrupt();
    }

    public final void reset() {
        volume = 8;
        name = "CVoice Speaker";
        language = 0;
        workMode = 0;
        source = 0;
        eqEnabled = true;
        eqType = 0x80;
        Arrays.fill(eqGains, 0);
        fmFrequency = 1000;
        twsChannel = 0;
    }

    public String productInfo() {
        // firmware_serial_name_date_model, split on '_' by the product information screen
        return "V1.0.3_SN20190001_" + name + "_20190520_CV01";
    }

    /**
     * Frames may arrive split or joined; they are cut out of the stream by the length byte.
     */
    private void serve() {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int count = fromApp.read(chunk);
                if (count < 0) {
                    return;
                }
                pending.write(chunk, 0, count);
                byte[] data = pending.toByteArray();
                int start = 0;
                while (data.length - start >= 5) {
                    if (data[start] == 0x10 && data[start + 1] == 0x00) {
                        // an AMA or DMA command frame: 0x10 0x00, length, protobuf payload
                        int size = (data[start + 2] & 0xFF) + 3;
                        if (data.length - start < size) {
                            break;
                        }
                        voice.onCommand(Arrays.copyOfRange(data, start + 3, start + size));
                        start += size;
                        continue;
                    }
                    int total = (data[start + 2] & 0xFF) + 2;
                    if (data[start] != (byte) 0xCC || total < 5) {
                        start++;
                        continue;
                    }
                    if (data.length - start < total) {
                        break;
                    }
                    byte[] frame = Arrays.copyOfRange(data, start, start + total);
                    start += total;
                    int crc = CrcUtils.calcCrc(frame);
                    if (frame[total - 2] == (byte) crc && frame[total - 1] == (byte) (crc >> 8)) {
                        answer(frame[1] & 0xFF, Arrays.copyOfRange(frame, 3, total - 2));
                    }
                }
                pending.reset();
                pending.write(data, start, data.length - start);
            }
        } catch (IOException e) {
            // the app closed its side of the link
        }
    }

    private void answer(int action, byte[] p) throws IOException {
        int first = p.length > 0 ? p[0] & 0xFF : -1;
        switch (action) {
            case 16: {
                reply(16, features);
                break;
            }
            case 24:
                reply(24, 1);
                break;
            case 25:
            case 26:
                reply(action, battery);
                break;
            case 27:
                reply(27, productInfo().getBytes());
                break;
            case 28:
                reset();
                reply(28, 1);
                break;
            case 29:
                name = new String(p);
                reply(29, 1);
                break;
            case 32:
                reply(32, volume);
                break;
            case 33:
                if (first >= 0 && first <= 16) {
                    volume = first;
                }
                reply(33, first >= 0 && first <= 16 ? 1 : 0);
                break;
            case 48:
                // paired, channel (0 stereo, 1 and 2 the sides)
                reply(48, 1, twsChannel);
                break;
            case 50:
                twsChannel = first;
                reply(50, 1);
                break;
            case 56:
                reply(56, language);
                break;
            case 57:
                language = first;
                reply(57, 1);
                break;
            case 64:
                reply(64, workMode);
                break;
            case 65:
                workMode = first;
                reply(65, 1);
                break;
            case 72: {
                // enabled, chip mode, type, then the 10 gains offset by 12
                byte[] eq = new byte[13];
                eq[0] = (byte) (eqEnabled ? 1 : 0);
                eq[1] = 1;
                eq[2] = (byte) eqType;
                for (int i = 0; i < 10; i++) {
                    eq[3 + i] = (byte) (eqGains[i] + 12);
                }
                reply(72, eq);
                break;
            }
            case 73:
                setEq(p);
                reply(73, 1);
                break;
            case 80:
            case 88:
                // 80 asks the receiver, 88 the transmitter: on or off, then the frequency
                reply(action, workMode == (action == 80 ? 4 : 5) ? 1 : 0, fmFrequency & 0xFF, fmFrequency >> 8);
                break;
            case 82:
            case 89:
                if (p.length >= 2) {
                    fmFrequency = (p[0] & 0xFF) | (p[1] & 0xFF) << 8;
                }
                reply(action, p.length >= 2 ? 1 : 0);
                break;
            case 97:
                source = first;
                reply(97, source);
                break;
            case 104:
                // 0x02, key
                lastRemoteKey = p.length > 1 ? p[1] & 0xFF : -1;
                reply(104, 1);
                break;
            case 0x90:
                // no firmware upgrade here
                reply(0x90, 0);
                break;
            default:
                // 0 and 1: the certification handshake, never answered
                break;
        }
    }

    /**
     * p: chip mode, adjust type, (channel | 0xA0) - 1, gain + 12, 20 coefficient bytes.
     */
    private void setEq(byte[] p) {
        if (p.length < 4) {
            return;
        }
        int type = p[1] & 0xFF;
        if (type == 0) {
            eqEnabled = false;
        } else if (type == 0x80) {
            int band = (p[2] & 0xFF) - 0xA0;
            if (band >= 0 && band < 10) {
                eqGains[band] = (p[3] & 0xFF) - 12;
            }
            eqEnabled = true;
            eqType = type;
        } else if (type == 0x81) {
            Arrays.fill(eqGains, 0);
            eqType = type;
        } else {
            eqEnabled = true;
            eqType = type;
        }
    }

    private void reply(int action, int... values) throws IOException {
        byte[] payload = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            payload[i] = (byte) values[i];
        }
        reply(action, payload);
    }

    /**
     * Sends DD action length payload crcLow crcHigh, length being the frame size minus 2.
     */
    private void reply(int action, byte[] payload) throws IOException {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = (byte) 0xDD;
        frame[1] = (byte) action;
        frame[2] = (byte) (frame.length - 2);
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int crc = CrcUtils.calcCrc(frame);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        send(frame);
    }

    /**
     * Writes a frame once the app has read all that came before, so that each read of the app's
     * holds one whole frame, as its parsers expect; replies and the voice stream both go here.
     */
    public void send(byte[] frame) throws IOException {
        synchronized (toApp) {
            for (int i = 0; i < 50 && appSide.available() > 0; i++) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            toApp.write(frame);
            // a piped stream wakes its reader only on flush
            toApp.flush();
        }
    }
}
