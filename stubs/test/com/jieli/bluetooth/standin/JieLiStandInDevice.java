/*
 * Stand-in for a JieLi RCSP speaker/headset (the real device can't be had). It answers the phone's
 * RCSP frames through Robolectric's Bluetooth shadows, over GATT (service ae00, write ae01, notify
 * ae02 with a CCCD) and/or RFCOMM (the shadow socket's streams). Its answers are computed from the
 * command and its own settings: target info (3), system info get/set (7/8), ADV info get/set
 * (193/192), communication way (11), custom data (255, echoed), and the firmware update
 * (225-227, 230, 231: after entering update mode it asks for the file itself with command 229, block
 * by block, up to otaFileLength bytes); other commands get status 2.
 * It holds no authentication key: the phone's challenge is recorded and left unanswered.
 */
package com.jieli.bluetooth.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JieLiStandInDevice {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothDevice device;

    // ---- settings the answers are computed from ----
    public int vid = 0x05D6;
    public int uid = 0x0001;
    public int pid = 0x0203;
    public String edrAddr = "10:20:30:40:50:61";
    public int edrStatus = 0;
    public int sdkType = 2;
    public boolean bleOnly = true;
    public int micChannel = 1;
    public int workModel = 2;
    /** keyNum, action, function per key */
    public final List<int[]> keySettings = new ArrayList<>(Arrays.asList(new int[]{1, 1, 3}, new int[]{2, 1, 4}));
    /** scene, effect per LED scene */
    public final List<int[]> ledSettings = new ArrayList<>(Arrays.asList(new int[]{1, 2}, new int[]{2, 0}));
    /** system attributes: function -> (type -> value) */
    public final Map<Integer, Map<Integer, byte[]>> sysAttrs = new TreeMap<>();
    /** When set, commands are taken but not answered. */
    public volatile boolean muted;
    /** Length of the firmware file the device asks for in update mode. */
    public int otaFileLength;
    public static final int OTA_BLOCK = 128;

    // ---- what the device received ----
    public final List<byte[]> authFrames = Collections.synchronizedList(new ArrayList<>());
    public final List<Integer> receivedCommands = Collections.synchronizedList(new ArrayList<>());
    public volatile int gattConnections;
    /** The firmware the device got in update mode. */
    public final ByteArrayOutputStream otaData = new ByteArrayOutputStream();
    private boolean otaDone;
    private int deviceSn;

    private final ExecutorService deviceThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "JieLiStandIn"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback phoneCallback;
    private volatile int bleBlockSize = 20;
    private volatile OutputStream sppOut;
    private volatile boolean advertising;
    private final Set<ScanCallback> advertisedTo = new HashSet<>();
    private BluetoothGattCharacteristic notifyCharacteristic;

    public JieLiStandInDevice(String address, String name, int type) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(type);
        Map<Integer, byte[]> publicAttrs = new TreeMap<>();
        publicAttrs.put(1, new byte[]{8});
        sysAttrs.put(0xFF, publicAttrs);
    }

    // ================================ BLE ================================

    /**
     * Accepts the phone's GATT connections: the link comes up a moment after connectGatt. Its classic
     * side (edrAddr) is paired with the phone, as a speaker's is for audio.
     */
    public JieLiStandInDevice acceptGatt() {
        BluetoothDevice edr = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(edrAddr);
        shadowOf(edr).setBondState(BluetoothDevice.BOND_BONDED);
        // The adapter's bonded set is replaced by this one device rather than added to, so a
        // device bonded earlier, as by acceptSpp, no longer shows as bonded.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Collections.singletonList(edr)));
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gattConnections++;
            gatt = newGatt;
            ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
            BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            notifyCharacteristic = notify;
            shadowGatt.addDiscoverableService(service);
            shadowGatt.allowCharacteristicNotification(notify);
            phoneCallback = shadowGatt.getGattCallback();
            shadowGatt.setGattCallback(new DeviceSide());
            synchronized (pending) {
                pending.reset();
            }
            bleBlockSize = 20;
            mainHandler.post(() -> shadowGatt.notifyConnection(device.getAddress()));
        });
        return this;
    }

    /**
     * The device drops the GATT link, as when it goes out of range.
     */
    public void dropGatt() {
        BluetoothGatt current = gatt;
        if (current != null) {
            shadowOf(current).notifyDisconnection(device.getAddress());
        }
    }

    /**
     * Advertises with the SDK's filter string followed by vid(2) pid(2) action seq showDialog, to
     * every LE scan the phone runs from now on.
     */
    public JieLiStandInDevice advertise(String filter) {
        byte[] name = filter.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[name.length + 7];
        System.arraycopy(name, 0, data, 0, name.length);
        data[name.length] = (byte) (vid >> 8);
        data[name.length + 1] = (byte) vid;
        data[name.length + 2] = (byte) (pid >> 8);
        data[name.length + 3] = (byte) pid;
        byte[] record = new byte[5 + data.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (data.length + 1);
        record[4] = (byte) 0xFF;
        System.arraycopy(data, 0, record, 5, data.length);
        // The RSSI is fixed at -50 and the timestamp is taken once, so every delivery carries the
        // same values, unlike a real radio's reports.
        final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        advertising = true;
        Thread advertiser = new Thread(() -> {
            while (advertising) {
                mainHandler.post(() -> deliverAdvertisement(result));
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "JieLiStandInAdvertiser");
        advertiser.setDaemon(true);
        advertiser.start();
        return this;
    }

    /**
     * Each scan gets the advertisement once, after it started (never from inside startScan).
     */
    private void deliverAdvertisement(ScanResult result) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!advertising || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return;
        Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // Every running scan gets the result whatever ScanFilters it was started with, and only
        // once, whereas Android applies the filters and with CALLBACK_TYPE_ALL_MATCHES reports
        // each advertisement heard again and again.
        advertisedTo.retainAll(scans);
        for (ScanCallback callback : scans) {
            if (advertisedTo.add(callback)) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private class DeviceSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phoneCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phoneCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phoneCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            bleBlockSize = mtu - 3;
            phoneCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            phoneCallback.onConnectionUpdated(g, interval, latency, timeout, status);
        }

        /**
         * The write is acknowledged from the device's own thread, as a real link does later, then
         * the bytes are taken in.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            final byte[] data = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            deviceThread.execute(() -> {
                // The phone is always told GATT_SUCCESS, whatever status the shadow passed in.
                phoneCallback.onCharacteristicWrite(g, characteristic, BluetoothGatt.GATT_SUCCESS);
                onBytes(data);
            });
        }
    }

    // ================================ SPP ================================

    /**
     * Bonds the device and listens on the RFCOMM socket the phone will open.
     */
    public JieLiStandInDevice acceptSpp() throws IOException {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        sppOut = shadowSocket.getInputStreamFeeder();
        final InputStream in = shadowSocket.getOutputStreamSink();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                int len;
                while ((len = in.read(buffer)) >= 0) {
                    final byte[] data = Arrays.copyOf(buffer, len);
                    deviceThread.execute(() -> onBytes(data));
                }
            } catch (IOException e) {
                // the phone closed the socket
            }
        }, "JieLiStandInSpp");
        reader.setDaemon(true);
        reader.start();
        return this;
    }

    /**
     * The device's A2DP link is up, as a paired classic speaker's is. Call before the phone side
     * asks for its profile proxies.
     */
    public JieLiStandInDevice connectA2dp() {
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        return this;
    }

    // ================================ RCSP ================================

    private void onBytes(byte[] data) {
        List<byte[]> frames = new ArrayList<>();
        synchronized (pending) {
            if (pending.size() == 0 && !isHead(data, 0)) {
                // Not an RCSP frame: the phone's authentication challenge. No key, no answer.
                authFrames.add(data);
                return;
            }
            pending.write(data, 0, data.length);
            byte[] buf = pending.toByteArray();
            int index = 0;
            while (buf.length - index >= 7) {
                if (!isHead(buf, index)) {
                    index++;
                    continue;
                }
                int frameLen = 7 + (((buf[index + 5] & 0xFF) << 8) | (buf[index + 6] & 0xFF)) + 1;
                if (buf.length - index < frameLen) break;
                frames.add(Arrays.copyOfRange(buf, index, index + frameLen));
                index += frameLen;
            }
            pending.reset();
            pending.write(buf, index, buf.length - index);
        }
        for (byte[] frame : frames) {
            handleFrame(frame);
        }
    }

    private static boolean isHead(byte[] data, int index) {
        return data.length >= index + 3 && (data[index] & 0xFF) == 0xFE && (data[index + 1] & 0xFF) == 0xDC
                && (data[index + 2] & 0xFF) == 0xBA;
    }

    private void handleFrame(byte[] frame) {
        int flag = frame[3] & 0xFF;
        int opCode = frame[4] & 0xFF;
        boolean isCommand = (flag & 0x80) != 0;
        int index = 7;
        if (!isCommand) {
            // a reply of the phone to a device command: status, sn, payload
            if (opCode == 229 && !otaDone) {
                byte[] block = Arrays.copyOfRange(frame, index + 2, frame.length - 1);
                otaData.write(block, 0, block.length);
                requestBlock();
            }
            return;
        }
        int sn = frame[index++] & 0xFF;
        byte[] payload = Arrays.copyOfRange(frame, index, frame.length - 1);
        receivedCommands.add(opCode);
        if (muted || (flag & 0x40) == 0) return;
        int status = 0;
        byte[] answer;
        switch (opCode) {
            case 3:
                answer = targetInfo(mask(payload, 0));
                break;
            case 7:
                answer = sysInfo(payload.length > 0 ? payload[0] & 0xFF : 0xFF, mask(payload, 1));
                break;
            case 8:
                setSysInfo(payload);
                answer = new byte[0];
                break;
            case 11:
                answer = new byte[0];
                break;
            case 192:
                answer = new byte[]{(byte) setAdvInfo(payload)};
                break;
            case 193:
                answer = advInfo(mask(payload, 0));
                break;
            case 255:
                answer = payload;
                break;
            case 225:
                answer = new byte[6]; // no check data in the file: offset 0, length 0
                break;
            case 226:
            case 230:
            case 231:
                answer = new byte[]{0};
                break;
            case 227:
                answer = new byte[]{0};
                otaData.reset();
                otaDone = false;
                deviceThread.execute(this::requestBlock);
                break;
            default:
                status = 2;
                answer = new byte[0];
                break;
        }
        send(frame(opCode, status, sn, answer));
    }

    /**
     * Command 229: offset(4) length(2) of the next block; offset 0 length 0 once all came.
     */
    private void requestBlock() {
        int offset = otaData.size();
        int len = Math.min(OTA_BLOCK, otaFileLength - offset);
        if (len <= 0) {
            otaDone = true;
            offset = 0;
            len = 0;
        }
        byte[] payload = {(byte) (offset >> 24), (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset,
                (byte) (len >> 8), (byte) len};
        byte[] frame = new byte[7 + 1 + payload.length + 1];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xDC;
        frame[2] = (byte) 0xBA;
        frame[3] = (byte) 0xC0;
        frame[4] = (byte) 229;
        frame[6] = (byte) (1 + payload.length);
        frame[7] = (byte) (deviceSn++);
        System.arraycopy(payload, 0, frame, 8, payload.length);
        frame[frame.length - 1] = (byte) 0xEF;
        send(frame);
    }

    private static int mask(byte[] payload, int offset) {
        if (payload.length < offset + 4) return -1;
        return ((payload[offset] & 0xFF) << 24) | ((payload[offset + 1] & 0xFF) << 16)
                | ((payload[offset + 2] & 0xFF) << 8) | (payload[offset + 3] & 0xFF);
    }

    private static boolean wanted(int mask, int type) {
        return mask == -1 || (type < 32 && (mask & (1 << type)) != 0);
    }

    private byte[] targetInfo(int mask) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (wanted(mask, 1)) ltv(out, 1, u16(vid), u16(pid));
        if (wanted(mask, 2)) ltv(out, 2, address(edrAddr), new byte[]{0, (byte) edrStatus});
        if (wanted(mask, 3)) ltv(out, 3, address(device.getAddress()));
        if (wanted(mask, 4)) ltv(out, 4, new byte[]{(byte) sdkType});
        if (wanted(mask, 5)) ltv(out, 5, new byte[]{0x01, 0x00});
        if (wanted(mask, 6)) ltv(out, 6, new byte[]{0, 1, 0, 0});
        if (wanted(mask, 7)) ltv(out, 7, new byte[]{0});
        if (wanted(mask, 8)) ltv(out, 8, new byte[]{(byte) (bleOnly ? 0x01 : 0x00)});
        return out.toByteArray();
    }

    private byte[] sysInfo(int function, int mask) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(function);
        synchronized (sysAttrs) {
            Map<Integer, byte[]> attrs = sysAttrs.get(function);
            if (attrs != null) {
                for (Map.Entry<Integer, byte[]> attr : attrs.entrySet()) {
                    if (wanted(mask, attr.getKey())) ltv(out, attr.getKey(), attr.getValue());
                }
            }
        }
        return out.toByteArray();
    }

    private void setSysInfo(byte[] payload) {
        if (payload.length == 0) return;
        int function = payload[0] & 0xFF;
        synchronized (sysAttrs) {
            Map<Integer, byte[]> attrs = sysAttrs.get(function);
            if (attrs == null) {
                attrs = new TreeMap<>();
                sysAttrs.put(function, attrs);
            }
            for (int i = 1; i + 1 < payload.length; ) {
                int len = payload[i] & 0xFF;
                if (len < 1 || i + 1 + len > payload.length) break;
                attrs.put(payload[i + 1] & 0xFF, Arrays.copyOfRange(payload, i + 2, i + 1 + len));
                i += 1 + len;
            }
        }
    }

    private byte[] advInfo(int mask) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (wanted(mask, 0)) ltv(out, 0, u16(vid), u16(uid), u16(pid));
        if (wanted(mask, 2)) {
            ByteArrayOutputStream keys = new ByteArrayOutputStream();
            for (int[] key : keySettings) {
                keys.write(key[0]);
                keys.write(key[1]);
                keys.write(key[2]);
            }
            ltv(out, 2, keys.toByteArray());
        }
        if (wanted(mask, 3)) {
            ByteArrayOutputStream leds = new ByteArrayOutputStream();
            for (int[] led : ledSettings) {
                leds.write(led[0]);
                leds.write(led[1]);
            }
            ltv(out, 3, leds.toByteArray());
        }
        if (wanted(mask, 4)) ltv(out, 4, new byte[]{(byte) micChannel});
        if (wanted(mask, 5)) ltv(out, 5, new byte[]{(byte) workModel});
        return out.toByteArray();
    }

    /**
     * @return 0 taken, 1 refused (unknown setting)
     */
    private int setAdvInfo(byte[] payload) {
        int result = 0;
        for (int i = 0; i + 1 < payload.length; ) {
            int len = payload[i] & 0xFF;
            if (len < 1 || i + 1 + len > payload.length) return 1;
            int type = payload[i + 1] & 0xFF;
            byte[] value = Arrays.copyOfRange(payload, i + 2, i + 1 + len);
            if (type == 2 && value.length >= 3) {
                for (int[] key : keySettings) {
                    if (key[0] == (value[0] & 0xFF) && key[1] == (value[1] & 0xFF)) key[2] = value[2] & 0xFF;
                }
            } else if (type == 3 && value.length >= 2) {
                for (int[] led : ledSettings) {
                    if (led[0] == (value[0] & 0xFF)) led[1] = value[1] & 0xFF;
                }
            } else if (type == 4 && value.length >= 1) {
                micChannel = value[0] & 0xFF;
            } else if (type == 5 && value.length >= 1) {
                workModel = value[0] & 0xFF;
            } else {
                result = 1;
            }
            i += 1 + len;
        }
        return result;
    }

    private static void ltv(ByteArrayOutputStream out, int type, byte[]... values) {
        int len = 1;
        for (byte[] value : values) len += value.length;
        out.write(len);
        out.write(type);
        for (byte[] value : values) out.write(value, 0, value.length);
    }

    private static byte[] u16(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static byte[] address(String address) {
        String[] parts = address.split(":");
        byte[] data = new byte[6];
        for (int i = 0; i < 6; i++) data[i] = (byte) Integer.parseInt(parts[i], 16);
        return data;
    }

    /**
     * A reply frame: FE DC BA, flag 0, opCode, length, status, sn, payload, EF.
     */
    private static byte[] frame(int opCode, int status, int sn, byte[] payload) {
        int length = 2 + payload.length;
        byte[] frame = new byte[7 + length + 1];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xDC;
        frame[2] = (byte) 0xBA;
        frame[3] = 0;
        frame[4] = (byte) opCode;
        frame[5] = (byte) (length >> 8);
        frame[6] = (byte) length;
        frame[7] = (byte) status;
        frame[8] = (byte) sn;
        System.arraycopy(payload, 0, frame, 9, payload.length);
        frame[frame.length - 1] = (byte) 0xEF;
        return frame;
    }

    /**
     * On the device thread: over RFCOMM when the phone opened it, otherwise as GATT notifications
     * of at most one block each.
     */
    private void send(byte[] frame) {
        OutputStream out = sppOut;
        if (out != null) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                // the phone closed the socket
            }
            return;
        }
        BluetoothGatt current = gatt;
        BluetoothGattCallback callback = phoneCallback;
        // Notifications go out whenever the link is up, whether or not the phone has written the
        // CCCD, whereas a GATT server that follows the Bluetooth spec notifies only after the
        // client has enabled them there.
        if (current == null || callback == null || !shadowOf(current).isConnected()) return;
        for (int i = 0; i < frame.length; i += bleBlockSize) {
            notifyCharacteristic.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + bleBlockSize)));
            callback.onCharacteristicChanged(current, notifyCharacteristic);
        }
    }

    public void close() {
        advertising = false;
        deviceThread.shutdownNow();
    }
}
